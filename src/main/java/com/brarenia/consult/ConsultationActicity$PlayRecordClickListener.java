/*
 * Plays the current recording when tapped, passing the ImageView captured at construction, not the
 * clicked view, to playRecord; recordPath is read at click time.
 */
package com.brarenia.consult;

import android.view.View;
import android.widget.ImageView;

class ConsultationActicity$PlayRecordClickListener implements View.OnClickListener {
    private ConsultationActicity activity;
    private ImageView imageView;

    ConsultationActicity$PlayRecordClickListener(ConsultationActicity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        this.activity.playRecord(this.activity.recordPath, this.imageView);
    }
}
