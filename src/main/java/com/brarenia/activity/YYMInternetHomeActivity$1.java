package com.brarenia.activity;

import android.view.View;

/**
 * Back arrow handler that goes through onBackPressed so the slide-out animation plays.
 */
class YYMInternetHomeActivity$1
  implements View.OnClickListener
{
  private YYMInternetHomeActivity activity;

  YYMInternetHomeActivity$1(YYMInternetHomeActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.onBackPressed();
  }
}
