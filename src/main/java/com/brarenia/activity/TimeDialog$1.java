package com.brarenia.activity;

import android.content.Intent;
import android.view.View;

/**
 * Confirm handler. It turns wheel indices back into values, e.g. month index 0 becomes 1.
 */
class TimeDialog$1 implements View.OnClickListener {
    private TimeDialog dialog;


    TimeDialog$1(TimeDialog dialog) {
        this.dialog = dialog;
    }


    public void onClick(View v) {
        int year = dialog.yearWheel.getCurrentItem() + 2011;
        int month = dialog.monthWheel.getCurrentItem() + 1;
        int day = dialog.dayWheel.getCurrentItem() + 1;
        int hour = dialog.hourWheel.getCurrentItem();
        int minute = dialog.minuteWheel.getCurrentItem();
        // Reuses the launching intent, so the original "year".."minute" extras go back along with
        // the new "b" keys.
        Intent extra = dialog.getIntent();
        extra.putExtra("bYear", year);
        extra.putExtra("bMonth", month);
        extra.putExtra("bDay", day );
        extra.putExtra("bHour", hour);
        extra.putExtra("bMinute", minute );
        dialog.setResult(TimeDialog.RESULT_OK, extra);
        dialog.finish();
    }

}
