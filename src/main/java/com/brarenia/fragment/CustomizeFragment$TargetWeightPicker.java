/*
 * Weight picker that writes the chosen weight into targetWeightView, for example 62.5 as "62.5".
 * The superclass gets the fixed values shown, not x2 to x5.
 */
package com.brarenia.fragment;

import android.content.Context;

import com.brarenia.view.WeightPickerDialog;

class CustomizeFragment$TargetWeightPicker extends WeightPickerDialog {
    private CustomizeFragment fragment;

    CustomizeFragment$TargetWeightPicker(CustomizeFragment fragment, Context x1, float x2, float x3, float x4, float x5) {
        super(x1, 60.0f, 30.0f, 250.0f, 0.5f);
        this.fragment = fragment;
    }

    @Override
    public void onWeightSet(float weight) {
        this.fragment.targetWeightView.setText(weight + "");
    }
}
