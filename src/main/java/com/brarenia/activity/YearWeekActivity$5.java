package com.brarenia.activity;

import com.brarenia.view.WheelPwdView;
import com.brarenia.yearweek.OnWheelScrollListener;
import com.brarenia.yearweek.WheelView;

/**
 * Implements the WheelView and WheelPwdView callbacks; all are empty, so scrolling itself changes
 * nothing.
 */
class YearWeekActivity$5
  implements OnWheelScrollListener
{
  YearWeekActivity$5(YearWeekActivity activity)
  {
   
  }

  public void onScrollingFinished(WheelPwdView wheel)
  {
  }

  public void onScrollingStarted(WheelPwdView wheel)
  {
  }

  public void onScrollingFinished(WheelView wheel){
  }

  public void onScrollingStarted(WheelView wheel){
  }
}
