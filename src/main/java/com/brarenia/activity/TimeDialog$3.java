package com.brarenia.activity;

import com.brarenia.view.WheelPwdView;
import com.brarenia.yearweek.OnWheelScrollListener;
import com.brarenia.yearweek.WheelView;

/**
 * Keeps the day wheel's range in step with the selected year and month.
 */
class TimeDialog$3 implements OnWheelScrollListener {
    private TimeDialog dialog;


    TimeDialog$3(TimeDialog dialog) {
        this.dialog = dialog;
    }


    public void onScrollingStarted(WheelView wheel) {
        // The month wheel index is already 0-based, which is what daysInMonth expects.
        dialog.dayWheel.setAdapter(new TimeDialog$DoubleWheelAdapter(dialog, 1,TimeDialog.daysInMonth(dialog.yearWheel.getCurrentItem() + 2011, dialog.monthWheel.getCurrentItem()), "日"));
    }


    public void onScrollingStarted(WheelPwdView wheel) {

    }


    public void onScrollingFinished(WheelView wheel) {
        int currDayIndex = dialog.dayWheel.getCurrentItem() + 1;
        int maxDayIndex = TimeDialog.daysInMonth(dialog.yearWheel.getCurrentItem() + 2011, dialog.monthWheel.getCurrentItem());
        dialog.dayWheel.setAdapter(new TimeDialog$DoubleWheelAdapter(dialog, 1, maxDayIndex, "日"));
        // Clamps the kept day to the new month's length, e.g. day 31 becomes 30 after switching to
        // April.
        if(currDayIndex <= maxDayIndex)
            dialog.dayWheel.setCurrentItem(currDayIndex - 1);
        else
            dialog.dayWheel.setCurrentItem(maxDayIndex - 1);

    }


    public void onScrollingFinished(WheelPwdView wheel) {

    }

}
