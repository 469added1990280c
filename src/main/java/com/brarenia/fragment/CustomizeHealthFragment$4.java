package com.brarenia.fragment;

import android.content.Context;

import com.brarenia.view.HeightPickerDialog;

/**
 * The picker reports whole centimetres and the tab receives metres: 172 becomes 1.72.
 */
class CustomizeHealthFragment$4 extends HeightPickerDialog {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$4(CustomizeHealthFragment customizeHealthFragment, Context context) {
        super(context);
        this.fragment = customizeHealthFragment;
    }

    public void onHeightSet(int i) {
        this.fragment.heightView.setText(i + "");
        this.fragment.customizationTab.setWeight(((float) i) / 100.0f);
    }
}
