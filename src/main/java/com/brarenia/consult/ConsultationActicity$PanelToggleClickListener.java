/*
 * Shows panelView when it is hidden or gone. Otherwise it sets the view to GONE, so the hidden
 * panel takes no layout space.
 */
package com.brarenia.consult;

import android.view.View;

class ConsultationActicity$PanelToggleClickListener implements View.OnClickListener {
    private ConsultationActicity activity;

    ConsultationActicity$PanelToggleClickListener(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each click toggles the panel.
        int visibility = this.activity.panelView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        this.activity.panelView.setVisibility(visibility);
    }
}
