/*
 * A long press on the photo attachment opens a confirm dialog. Confirming reaches the activity
 * through this listener's field and resets the input. Cancel, with a null listener, only closes
 * the dialog.
 */
package com.brarenia.consult;

import android.app.AlertDialog;
import android.view.View;
import android.content.DialogInterface;

/**
 * A long press asks before dropping the photo. Returning true consumes the long press.
 */
class ConsultationActicity$PhotoAttachmentLongClickListener implements View.OnLongClickListener {
    /**
     * Package-visible so the nested listener can read it through its owner.
     */
    final ConsultationActicity activity;

    ConsultationActicity$PhotoAttachmentLongClickListener(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        new AlertDialog.Builder(this.activity).setMessage("取消使用该照片?").setPositiveButton("确定", new DropPhotoClickListener(this)).setNegativeButton("取消", null).show();
        return true;
    }

    /**
     * The confirm button resets the whole input area.
     */
    static class DropPhotoClickListener implements DialogInterface.OnClickListener {
        private ConsultationActicity$PhotoAttachmentLongClickListener owner;

        DropPhotoClickListener(ConsultationActicity$PhotoAttachmentLongClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int value) {
            // The button index is ignored, since only the positive button has this listener.
            ConsultationActicity.resetInput(this.owner.activity);
        }
    }
}
