package com.brarenia.fragment;

import android.content.Context;

import com.brarenia.view.WeightPickerDialog;

/**
 * The constructor ignores its float arguments and always uses start 60, range 30 to 240, step 0.5.
 */
class CustomizeHealthFragment$5 extends WeightPickerDialog {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$5(CustomizeHealthFragment customizeHealthFragment, Context ctx, float initNum, float min, float max, float delta) {
        super(ctx, 60.0f, 30.0f, 240.0f, 0.5f);
        this.fragment = customizeHealthFragment;
    }

    public void onWeightSet(float f) {
        this.fragment.customizationTab.setHeight(f);
        this.fragment.weightView.setText(f + "");
    }
}
