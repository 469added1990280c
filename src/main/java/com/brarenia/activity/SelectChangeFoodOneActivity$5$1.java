package com.brarenia.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * "End customizing" button: sends the broadcast, opens MainActivity1 when launched with "first",
 * then returns RESULT_OK and finishes.
 */
class SelectChangeFoodOneActivity$5$1 implements DialogInterface.OnClickListener {
  private SelectChangeFoodOneActivity$5 outer;
  SelectChangeFoodOneActivity$5$1(SelectChangeFoodOneActivity$5 outer) {
    this.outer = outer;
  }
  @Override public void onClick(android.content.DialogInterface dialog, int which) {
    dialog.dismiss();
    outer.activity.sendBroadcast(new Intent("com.brarenia.yueshi"));
    if(outer.activity.getIntent().hasExtra("first")){
      outer.activity.startActivity(new Intent( outer.activity,MainActivity1.class));
    }
    outer.activity.setResult(Activity.RESULT_OK);
    outer.activity.finish();
  }
}
