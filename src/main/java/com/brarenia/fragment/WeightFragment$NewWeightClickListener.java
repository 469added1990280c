/*
 * Picks the current-weight mode. It closes the dialog, stores current_weight = 1 in the "weight"
 * preferences, clears newWeightMode and calls setStartListener.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class WeightFragment$NewWeightClickListener
    implements View.OnClickListener
{

    private Dialog dialog;
    private WeightFragment fragment;

    WeightFragment$NewWeightClickListener(WeightFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
        fragment.getActivity().getSharedPreferences("weight", Context.MODE_PRIVATE).edit().putInt("current_weight", 1).commit();
        this.fragment.newWeightMode = false;
        this.fragment.setStartListener();
    }
}
