/*
 * Click handler for the other button of the mode-choice dialog: it records the choice in
 * preferences, closes the dialog and refreshes the start button for the new mode.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Chooses the "oldweight" mode: stores current_weight -1 and makes start ask for confirmation
 * first.
 */
class WeightFragment1$OldWeightClickListener implements View.OnClickListener {
    private WeightFragment1 fragment;
    private Dialog dialog;

    WeightFragment1$OldWeightClickListener(WeightFragment1 $self, Dialog dialog) {
        this.fragment = $self;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // commit() writes synchronously, so the value is stored before the dialog closes.
        fragment.getActivity().
                getSharedPreferences("weight", Context.MODE_PRIVATE).edit()
                .putInt("current_weight", -1).commit();


        dialog.dismiss();
        fragment.newWeightMode = true;

        fragment.setStartClickListener();
    }
}
