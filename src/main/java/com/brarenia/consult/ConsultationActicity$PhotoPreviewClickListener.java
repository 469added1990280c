/*
 * Opens the activity's image preview for the current recordPath when the attached view is tapped;
 * the clicked view itself is not used.
 */
package com.brarenia.consult;

import android.view.View;

class ConsultationActicity$PhotoPreviewClickListener implements View.OnClickListener {
    private ConsultationActicity activity;

    ConsultationActicity$PhotoPreviewClickListener(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.previewImage(this.activity.recordPath);
    }
}
