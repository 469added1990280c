/*
 * A long press on a voice attachment asks whether to drop that recording. The confirm button's
 * DropVoiceClickListener keeps the owning listener and the pressed view, so confirming passes that
 * activity and view to ConsultationActicity.resetRecordView. The cancel button does nothing.
 */
package com.brarenia.consult;

import android.app.AlertDialog;
import android.view.View;
import android.content.DialogInterface;

class ConsultationActicity$VoiceAttachmentLongClickListener implements View.OnLongClickListener {
    final ConsultationActicity activity;

    ConsultationActicity$VoiceAttachmentLongClickListener(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        new AlertDialog.Builder(this.activity).setMessage("取消使用该录音?").setPositiveButton("确定", new DropVoiceClickListener(this, view)).setNegativeButton("取消", null).show();
        // Returning true consumes the long press, so the view's click handling does not also run.
        return true;
    }

    static class DropVoiceClickListener implements DialogInterface.OnClickListener {
        private ConsultationActicity$VoiceAttachmentLongClickListener owner;
        private View view;

        DropVoiceClickListener(ConsultationActicity$VoiceAttachmentLongClickListener owner, View view) {
            this.owner = owner;
            this.view = view;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int value) {
            ConsultationActicity.resetRecordView(this.owner.activity, this.view);
        }
    }
}
