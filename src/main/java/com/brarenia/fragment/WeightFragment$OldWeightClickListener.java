/*
 * Picks the other weight mode. It stores current_weight = -1 before closing the dialog, sets
 * newWeightMode and calls setStartListener.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class WeightFragment$OldWeightClickListener
    implements View.OnClickListener
{

    private Dialog dialog;
    private WeightFragment fragment;

    WeightFragment$OldWeightClickListener(WeightFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getActivity().getSharedPreferences("weight", Context.MODE_PRIVATE).edit().putInt("current_weight", -1).commit();
        this.dialog.dismiss();
        this.fragment.newWeightMode = true;
        this.fragment.setStartListener();
    }
}
