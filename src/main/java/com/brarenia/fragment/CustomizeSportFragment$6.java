package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Constants;

class CustomizeSportFragment$6 implements DialogInterface.OnClickListener {
    private CustomizeSportFragment fragment;
    private boolean[] checked;

    CustomizeSportFragment$6(CustomizeSportFragment fragment,boolean[] checked) {
        super();
        this.fragment = fragment;
        this.checked = checked;
    }

    /**
     * Joins the checked muscle names in array order with commas and no spaces, matching what
     * showMuscleDialog splits. No checks give "". Writes to both the label and the tab fragment.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String selection = "";
        int i = 0;
        while(i < this.checked.length) {
            if(this.checked[i]) {
                if(selection.equals("")) {
                    selection = selection + Constants.MUSCLE_STRENGTHENING_EXERCISES[i];
                }
                else {
                    selection = selection + "," + Constants.MUSCLE_STRENGTHENING_EXERCISES[i];
                }
            }

            ++i;
        }

        this.fragment.muscleText.setText(selection);
        this.fragment.tabFragment.setMuscleStrengthening(selection);
    }
}
