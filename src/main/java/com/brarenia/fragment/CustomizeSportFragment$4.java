package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Constants;

class CustomizeSportFragment$4 implements DialogInterface.OnClickListener {
    private CustomizeSportFragment fragment;
    private boolean[] checked;

    CustomizeSportFragment$4(CustomizeSportFragment fragment,boolean[] checked) {
        super();
        this.fragment = fragment;
        this.checked = checked;
    }

    /**
     * Joins the checked names in array order with commas and no spaces, which is the format the
     * dialog splits on. For example, checks at indexes 0 and 2 give "A,C", and no checks give "".
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String selection = "";
        int i = 0;
        while(i < this.checked.length) {
            if(this.checked[i]) {
                if(selection.equals("")) {
                    selection = selection + Constants.AEROBIC_EXERCISES[i];
                }
                else {
                    selection = selection + "," + Constants.AEROBIC_EXERCISES[i];
                }
            }

            ++i;
        }

        this.fragment.aerobicText.setText(selection);
        this.fragment.tabFragment.setAerobicExercise(selection);
    }
}
