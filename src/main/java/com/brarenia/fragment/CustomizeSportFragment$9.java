package com.brarenia.fragment;

import android.content.DialogInterface;

class CustomizeSportFragment$9 implements DialogInterface.OnMultiChoiceClickListener {
    private boolean[] checked;
    private int[] checkedCountHolder;

    CustomizeSportFragment$9(CustomizeSportFragment fragment,boolean[] checked,int[] checkedCount) {
        super();
        this.checked = checked;
        this.checkedCountHolder = checkedCount;
    }

    /**
     * Mirrors each tick into the shared checked array, which persists across opens. The count
     * moves up or down by one from its seeded value.
     */
    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if(isChecked) {
            this.checked[which] = true;
            int[] counts = this.checkedCountHolder;
            counts[0] = counts[0] + 1;
        }
        else {
            this.checked[which] = false;
            int[] counts = this.checkedCountHolder;
            counts[0] = counts[0] - 1;
        }
    }
}
