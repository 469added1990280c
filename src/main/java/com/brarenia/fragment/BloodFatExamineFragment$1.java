package com.brarenia.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class BloodFatExamineFragment$1 implements
DatePickerDialog.OnDateSetListener {
private BloodFatExamineFragment fragment;

BloodFatExamineFragment$1(BloodFatExamineFragment fragment) {
this.fragment = fragment;
}

@Override
public void onDateSet(DatePicker view, int year, int monthOfYear,
   int dayOfMonth) {
fragment.calendar.set(Calendar.YEAR, year);
// monthOfYear is zero-based, like Calendar.MONTH, so it is stored without adjustment; March
// arrives as 2.
fragment.calendar.set(Calendar.MONTH, monthOfYear);
fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
// Refreshed only after all three fields are set, so the button never shows a half-updated date.
fragment.updateDateText();
}
}
