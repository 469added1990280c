/*
 * Starts a measurement. The start button is hidden with INVISIBLE, which keeps its layout space,
 * and initView runs before connectPairedDevice, so the view is set up before the connection
 * begins.
 */
package com.brarenia.fragment;

import android.view.View;

class NewWeightFragment1$StartClickListener implements View.OnClickListener {
    private NewWeightFragment1 fragment;

    NewWeightFragment1$StartClickListener(NewWeightFragment1 newWeightFragment1) {
        this.fragment = newWeightFragment1;
    }

    public void onClick(View v) {
        this.fragment.startBtn.setVisibility(View.INVISIBLE);
        this.fragment.initView();
        this.fragment.connectPairedDevice();
    }
}
