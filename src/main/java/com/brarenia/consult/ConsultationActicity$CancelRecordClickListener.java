/*
 * Discards an in-progress voice recording when its cancel control is tapped: it hides the record
 * dialog, stops its animation, clears the recording flag and deletes the temporary file.
 */
package com.brarenia.consult;

import android.view.View;

class ConsultationActicity$CancelRecordClickListener implements View.OnClickListener {
    private ConsultationActicity activity;

    ConsultationActicity$CancelRecordClickListener(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.recordDialog.isShowing()) {
            this.activity.recordDialog.dismiss();
        }

        this.activity.recordAnimation.stop();
        this.activity.isRecording = false;
        this.activity.tempRecordFile.delete();
    }
}
