/*
 * Click handler for the old-scale button of the scale-choice dialog. It records the choice and
 * then replaces this screen with WeightFragment1.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class NewWeightFragment1$OldScaleClickListener implements View.OnClickListener{
    NewWeightFragment1$OldScaleClickListener(NewWeightFragment1 newWeightFragment1, Dialog dialog) {
        fragment = newWeightFragment1;
        d=dialog;
    }

    private Dialog d;
    private NewWeightFragment1 fragment;
    /**
     * current_weight is stored as -1, then this screen is left for WeightFragment1.
     */
    public void onClick(View v) {
        // commit() writes synchronously, so the -1, the counterpart of the new-scale handler's 1,
        // is stored before the dialog closes.
        fragment.getActivity().getSharedPreferences("weight", Context.MODE_PRIVATE)
                .edit()
                .putInt("current_weight", -1)
                .commit();
        d.dismiss();
        fragment.goBack();
        // The replacement happens after goBack, and both run only once the choice is saved.
        fragment.replaceFragmentByClass(WeightFragment1.class, false);
    }
}
