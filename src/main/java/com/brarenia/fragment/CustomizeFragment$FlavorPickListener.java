/*
 * Fills the flavor field with the picked label and stores its position as flavorIndex, so the
 * saved index follows the order of FLAVOR_DISPLAYS.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Constants;

class CustomizeFragment$FlavorPickListener implements DialogInterface.OnClickListener {
    private CustomizeFragment fragment;

    CustomizeFragment$FlavorPickListener(CustomizeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.fragment.flavorEdit.setText(Constants.FLAVOR_DISPLAYS[which]);
        this.fragment.flavorIndex = which;
    }
}
