package com.brarenia.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import java.util.Calendar;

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
    this.fragment.calendar.set(Calendar.YEAR, year);
    this.fragment.calendar.set(Calendar.MONTH, month);
    this.fragment.calendar.set(Calendar.DAY_OF_MONTH, day);
    this.fragment.updateTime();
  }
}
