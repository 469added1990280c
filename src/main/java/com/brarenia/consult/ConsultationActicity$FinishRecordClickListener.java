/*
 * Ends a voice recording from the record dialog: it hides the dialog, stops its animation and
 * passes cleanup to the activity's static resetRecord, without deleting the temporary file itself.
 */
package com.brarenia.consult;

import android.view.View;

class ConsultationActicity$FinishRecordClickListener implements View.OnClickListener {
    private ConsultationActicity activity;

    ConsultationActicity$FinishRecordClickListener(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.recordDialog.isShowing()) {
            this.activity.recordDialog.dismiss();
        }

        this.activity.recordAnimation.stop();
        ConsultationActicity.resetRecord(this.activity);
    }
}
