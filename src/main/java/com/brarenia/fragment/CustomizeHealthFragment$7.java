package com.brarenia.fragment;

import android.content.Context;

import com.brarenia.view.WeightPickerDialog;

/**
 * The constructor ignores its float arguments and always uses start 60, range 30 to 240, step 0.5.
 */
class CustomizeHealthFragment$7 extends WeightPickerDialog {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$7(CustomizeHealthFragment customizeHealthFragment, Context context, float f, float f2, float f3, float f4) {
        super(context, 60.0f, 30.0f, 240.0f, 0.5f);
        this.fragment = customizeHealthFragment;
    }

    public void onWeightSet(float f) {
        this.fragment.targetWeightView.setText(f + "");
        this.fragment.customizationTab.setWaist(f);
    }
}
