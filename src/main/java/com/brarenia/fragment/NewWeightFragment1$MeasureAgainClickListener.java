/*
 * Puts the screen back into its pre-measurement state: the prompt to turn on the Bluetooth device,
 * a visible start button, the result layout hidden and the before layout shown. It starts no
 * connection.
 */
package com.brarenia.fragment;

import android.view.View;

class NewWeightFragment1$MeasureAgainClickListener implements View.OnClickListener {
    private NewWeightFragment1 fragment;

    NewWeightFragment1$MeasureAgainClickListener(NewWeightFragment1 newWeightFragment1) {
        this.fragment = newWeightFragment1;
    }

    public void onClick(View v) {
        this.fragment.messageTv.setText("请确保您的蓝牙设备已打开");
        this.fragment.startBtn.setVisibility(View.VISIBLE);
        this.fragment.afterLayout.setVisibility(View.GONE);
        this.fragment.beforeLayout.setVisibility(View.VISIBLE);
    }
}
