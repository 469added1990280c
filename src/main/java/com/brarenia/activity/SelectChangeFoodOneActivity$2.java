package com.brarenia.activity;

import android.view.View;

/**
 * Back button: finishes without the broadcast that onBackPressed sends.
 */
class SelectChangeFoodOneActivity$2 implements View.OnClickListener {
  private SelectChangeFoodOneActivity activity;
  SelectChangeFoodOneActivity$2(SelectChangeFoodOneActivity activity) {
    this.activity = activity;
  }
  @Override public void onClick(android.view.View view) {
    activity.finish();
  }
}
