package com.brarenia.activity;

import com.brarenia.yearweek.WheelAdapter;

class YearWeekActivity$4
  implements WheelAdapter
{
  private YearWeekActivity activity;

  YearWeekActivity$4(YearWeekActivity activity)
  {
    this.activity = activity;
  }

  public String getItem(int index){
    return this.activity.weeks[index];
  }

  public int getItemsCount(){
    return this.activity.weeks.length;
  }

  /**
   * Index 40 holds "41  周"; two-digit week labels are the widest entries.
   */
  public int getMaximumLength(){
    return this.activity.weeks[40].length();
  }
}
