/*
 * Applies the wheel choice to the fragment's selected year and week and calls showSportWeek, but
 * only when the choice differs from what is already selected.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.yearweek.WheelView;

class CustomizeFragment$WeekConfirmClickListener implements DialogInterface.OnClickListener {
    private CustomizeFragment fragment;
    private WheelView weekWheel;
    private WheelView yearWheel;

    /**
     * The first wheel argument is the year wheel and the second is the week wheel.
     */
    CustomizeFragment$WeekConfirmClickListener(CustomizeFragment fragment, WheelView wheelView, WheelView wheelView2) {
        this.fragment = fragment;
        this.yearWheel = wheelView;
        this.weekWheel = wheelView2;
    }

    public void onClick(DialogInterface dialog, int which) {
        int currentYearWheel = this.yearWheel.getCurrentItem() + 2015;
        int currentWeekWheel = this.weekWheel.getCurrentItem() + this.fragment.currentWeek;

        // Example: currentWeek 5, year item 0 and week item 2 give 2015, week 7; if that is
        // already selected, nothing is redrawn.
        if (currentYearWheel == this.fragment.selectedYear && currentWeekWheel == this.fragment.selectedWeek) {
            return;
        }
        this.fragment.selectedYear = this.yearWheel.getCurrentItem() + 2015;
        this.fragment.selectedWeek = this.weekWheel.getCurrentItem() + this.fragment.currentWeek;
        this.fragment.showSportWeek();

    }
}
