/*
 * Click handler for the new-scale button of the scale-choice dialog. It keeps NewWeightFragment1
 * on screen, unlike the old-scale handler, which leaves it.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class NewWeightFragment1$NewScaleClickListener implements View.OnClickListener {
    NewWeightFragment1$NewScaleClickListener(NewWeightFragment1 newWeightFragment1, Dialog dialog) {
        fragment = newWeightFragment1;
        d = dialog;
    }

    private Dialog d;
    private NewWeightFragment1 fragment;

    /**
     * current_weight is stored as 1 and this screen stays, reset.
     */
    public void onClick(View v) {
        // The dialog is closed before the preference is written and the view is reset.
        d.dismiss();
        // commit() writes synchronously, so the 1 is stored before initView runs.
        fragment.getActivity()
                .getSharedPreferences("weight", Context.MODE_PRIVATE)
                .edit()
                .putInt("current_weight", 1)
                .commit();
        fragment.initView();
    }
}
