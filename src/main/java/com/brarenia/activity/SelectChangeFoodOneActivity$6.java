package com.brarenia.activity;

import android.view.View;

import com.brarenia.diabetes.R;

/**
 * Pre-inflates 20 page views into the shared pool; started on a new thread by releaseDbHelper.
 */
class SelectChangeFoodOneActivity$6 implements Runnable {
  private SelectChangeFoodOneActivity activity;
  SelectChangeFoodOneActivity$6(SelectChangeFoodOneActivity activity) {
    this.activity = activity;
  }
  @Override public void run() {
    for(int i=0;i<20;i++){
      View item = View.inflate(activity,R.layout.selectchangeoneitem,null);
      activity.cachedItemViews.add(item);
    }
  }
}
