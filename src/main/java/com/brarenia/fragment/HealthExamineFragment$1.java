package com.brarenia.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class HealthExamineFragment$1
  implements DatePickerDialog.OnDateSetListener
{
  private HealthExamineFragment fragment;

  HealthExamineFragment$1(HealthExamineFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onDateSet(DatePicker picker, int year, int month, int day)
  {
    // The picker's month is zero-based like Calendar's month field, so values are stored without
    // an offset before the button text is refreshed.
    this.fragment.calendar.set(1, year);
    this.fragment.calendar.set(2, month);
    this.fragment.calendar.set(5, day);
    this.fragment.updateTime();
  }
}
