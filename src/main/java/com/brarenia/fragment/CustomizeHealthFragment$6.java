package com.brarenia.fragment;

import android.content.Context;

import com.brarenia.view.WeightPickerDialog;

/**
 * Fixed range 0 to 4 in steps of 0.1. The picked value is scaled by 7/30 for setQuotaAmount: 3.0
 * becomes 0.7.
 */
class CustomizeHealthFragment$6 extends WeightPickerDialog {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$6(CustomizeHealthFragment customizeHealthFragment, Context context, float f, float f2, float f3, float f4) {
        super(context, 0.0f, 0.0f, 4.0f, 0.1f);
        this.fragment = customizeHealthFragment;
    }

    public void onWeightSet(float f) {
        this.fragment.weightLossView.setText(f + "");
        this.fragment.customizationTab.setQuotaAmount((7.0f * f) / 30.0f);
    }
}
