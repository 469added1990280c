package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Constants;

/**
 * Index i selects from both arrays, so PAL_DISPLAYS and PALS must keep the same order and length.
 */
class CustomizeHealthFragment$8 implements DialogInterface.OnClickListener {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$8(CustomizeHealthFragment customizeHealthFragment) {
        this.fragment = customizeHealthFragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.palView.setText(Constants.PAL_DISPLAYS[i]);
        this.fragment.customizationTab.setRemark(Constants.PALS[i]);
    }
}
