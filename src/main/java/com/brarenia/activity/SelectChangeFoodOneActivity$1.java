package com.brarenia.activity;

import android.view.View;

/**
 * Customize button: opens InitActivityOne with request code 102.
 */
class SelectChangeFoodOneActivity$1 implements View.OnClickListener {
  private SelectChangeFoodOneActivity activity;
  SelectChangeFoodOneActivity$1(SelectChangeFoodOneActivity activity) {
    this.activity = activity;
  }
  @Override public void onClick(android.view.View view) {
    activity.restartInit();
  }
}
