/*
 * Applies the year and week chosen on the two wheels. It stores them in the fragment and writes
 * them into the sport week field as the year, then 年, then the week, then 周.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.yearweek.WheelView;

class CustomizeFragment$EditWeekConfirmClickListener
  implements DialogInterface.OnClickListener
{
  private CustomizeFragment fragment;
  /**
   * The week wheel is offset by currentWeek: with currentWeek 1, wheel item 0 means week 1.
   */
  private WheelView yearWheel;
  private WheelView weekWheel;

  CustomizeFragment$EditWeekConfirmClickListener(CustomizeFragment fragment, WheelView yearWheel, WheelView weekWheel)
  {
    this.fragment = fragment;
    this.yearWheel = yearWheel;
    this.weekWheel = weekWheel;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // the year wheel starts at 2015
    int year = 2015 + this.yearWheel.getCurrentItem();
    int week = this.fragment.currentWeek + this.weekWheel.getCurrentItem();
    // Either way, the stored values end up equal to the wheel values, and the text is rewritten
    // even when nothing changed. Example: currentWeek 10, year item 1 and week item 3 give
    // "2016年13周".
    if ((year != this.fragment.selectedYear) || (week != this.fragment.selectedWeek))
    {
      this.fragment.selectedYear = 2015 + this.yearWheel.getCurrentItem();
      this.fragment.selectedWeek = this.fragment.currentWeek + this.weekWheel.getCurrentItem();
    }
    this.fragment.sportWeekEdit.setText(this.fragment.selectedYear + "年" + this.fragment.selectedWeek + "周");
  }
}
