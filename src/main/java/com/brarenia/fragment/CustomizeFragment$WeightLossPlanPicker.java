/*
 * Creates a weight picker dialog that writes the chosen weight-loss plan value into the fragment's
 * weightLossPlanView.
 */
package com.brarenia.fragment;

import android.content.Context;

import com.brarenia.view.WeightPickerDialog;

class CustomizeFragment$WeightLossPlanPicker extends WeightPickerDialog {
    private CustomizeFragment fragment;

    CustomizeFragment$WeightLossPlanPicker(CustomizeFragment fragment, Context x1, float x2, float x3, float x4, float x5) {
        // The superclass always receives the fixed values 0, 0, 4 and 0.1, whatever is passed in.
        super(x1, 0.0f, 0.0f, 4.0f, 0.1f);
        this.fragment = fragment;
    }

    @Override
    public void onWeightSet(float weight) {
        // The float is converted by concatenation with no unit, so a pick of 1.5f shows as "1.5".
        this.fragment.weightLossPlanView.setText(weight + "");

    }
}
