package com.brarenia.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touches on the surrounding layout to the pager, so swipes beside the page area still
 * move it.
 */
class SelectChangeFoodOneActivity$4 implements View.OnTouchListener {
  private SelectChangeFoodOneActivity activity;
  SelectChangeFoodOneActivity$4(SelectChangeFoodOneActivity activity) {
    this.activity = activity;
  }
  @Override public boolean onTouch(View v, MotionEvent event) {
    return activity.viewPager.dispatchTouchEvent(event); 
  }
}
