/*
 * A long press on the record button opens a confirm dialog. Confirming reaches the activity
 * through this listener's field and calls discardRecording. Cancel, with a null listener, only
 * closes the dialog.
 */
package com.brarenia.consult;

import android.app.AlertDialog;
import android.view.View;
import android.content.DialogInterface;

/**
 * A long press asks before discarding the recording. Returning true consumes the long press.
 */
class ConsultationActicity$RecordButtonLongClickListener implements View.OnLongClickListener {
    /**
     * Package-visible so the nested listener can read it through its owner.
     */
    final ConsultationActicity activity;

    ConsultationActicity$RecordButtonLongClickListener(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        new AlertDialog.Builder(this.activity).setMessage("取消使用录音?").setPositiveButton("确定", new DiscardRecordingClickListener(this)).setNegativeButton("取消", null).show();
        return true;
    }

    /**
     * The confirm button discards the current recording.
     */
    static class DiscardRecordingClickListener implements DialogInterface.OnClickListener {
        private ConsultationActicity$RecordButtonLongClickListener owner;

        DiscardRecordingClickListener(ConsultationActicity$RecordButtonLongClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int value) {
            // The button index is ignored, since only the positive button has this listener.
            ConsultationActicity.discardRecording(this.owner.activity);
        }
    }
}
