package com.brarenia.activity;

import android.view.View;

/**
 * Cancel finishes without setResult, so the caller gets the default canceled result.
 */
class YearWeekActivity$2
  implements View.OnClickListener
{
  private YearWeekActivity activity;

  YearWeekActivity$2(YearWeekActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }
}
