package com.brarenia.consult;

import android.view.View;

class ConsultationActicity$4 implements View.OnClickListener {
    private ConsultationActicity activity;

    ConsultationActicity$4(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 0 is View.VISIBLE and 8 is View.GONE, so each click toggles the panel.
        int visibility = this.activity.panelView.getVisibility() == 0 ? 8 : 0;
        this.activity.panelView.setVisibility(visibility);
    }
}
