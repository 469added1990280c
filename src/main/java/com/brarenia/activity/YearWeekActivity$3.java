package com.brarenia.activity;

import com.brarenia.yearweek.WheelAdapter;

class YearWeekActivity$3
  implements WheelAdapter
{
  private YearWeekActivity activity;

  YearWeekActivity$3(YearWeekActivity activity)
  {
    this.activity = activity;
  }

  public String getItem(int index){
    return this.activity.years[index];
  }

  public int getItemsCount(){
    return this.activity.years.length;
  }

  /**
   * Every year from 2012 to 2050 has four digits, so the first label is the widest.
   */
  public int getMaximumLength(){
    return this.activity.years[0].length();
  }
}
