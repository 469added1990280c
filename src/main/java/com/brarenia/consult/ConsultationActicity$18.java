package com.brarenia.consult;

import android.view.View;

/**
 * Previews the current recordPath, which is read at click time.
 */
class ConsultationActicity$18 implements View.OnClickListener {
    private ConsultationActicity activity;

    ConsultationActicity$18(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.previewImage(this.activity.recordPath);
    }
}
