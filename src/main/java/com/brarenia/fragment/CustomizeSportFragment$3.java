package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.yearweek.WheelView;

class CustomizeSportFragment$3 implements DialogInterface.OnClickListener {
    private CustomizeSportFragment fragment;
    private WheelView weekWheel;
    private WheelView yearWheel;

    CustomizeSportFragment$3(CustomizeSportFragment fragment,WheelView yearWheel,WheelView weekWheel) {
        super();
        this.fragment = fragment;
        this.yearWheel = yearWheel;
        this.weekWheel = weekWheel;
    }

    /**
     * Converts wheel positions back using the label offsets. Nothing changes unless the year or
     * week differs. On a change, the previous year and week go into exerciseYear and exerciseWeek
     * before the fields are overwritten, and exerciseChanged is set.
     */
    @Override
    public void onClick(DialogInterface dialog,int which) {
        int chooseYear = this.yearWheel.getCurrentItem() + 2012;
        int chooseWeekOfYear = this.weekWheel.getCurrentItem() + 1;
        if(chooseYear != this.fragment.year || chooseWeekOfYear != this.fragment.weekOfYear) {
            CustomizationTabFragment fragment = this.fragment.tabFragment;
            int oldYear = this.fragment.year;
            int oldWeekOfYear = this.fragment.weekOfYear;
            fragment.exerciseChanged = true;
            fragment.exerciseYear = oldYear;
            fragment.exerciseWeek = oldWeekOfYear;
            this.fragment.year = this.yearWheel.getCurrentItem() + 2012;
            this.fragment.weekOfYear = this.weekWheel.getCurrentItem() + 1;
            this.fragment.updateWeekLabel();
        }
    }
}
