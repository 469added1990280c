/*
 * Click handler for one button of a mode-choice dialog: it closes the dialog, records the choice
 * in the "weight" preferences and then refreshes the start button.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Chooses the "newweight" mode: stores current_weight 1 and turns off the confirmation dialog
 * shown before measuring.
 */
class WeightFragment1$NewWeightClickListener implements View.OnClickListener {
    private WeightFragment1 fragment;
    private Dialog dialog;

    WeightFragment1$NewWeightClickListener(WeightFragment1 $self, Dialog dialog) {
        this.fragment = $self;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.getActivity().
                getSharedPreferences("weight", Context.MODE_PRIVATE).edit()
                .putInt("current_weight", 1).commit();
        // The flag is set before setStartClickListener so that the start button is reinstalled
        // only after the mode has changed.
        fragment.newWeightMode = false;
        fragment.setStartClickListener();
    }
}
