package com.brarenia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brarenia.diabetes.R;

/**
 * OK handler; it maps wheel items back with the offsets from onCreate.
 */
class YearWeekActivity$1
  implements View.OnClickListener
{
  private YearWeekActivity activity;

  YearWeekActivity$1(YearWeekActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    int i = 2012 + this.activity.findWheelView(R.id.passw_1).getCurrentItem();
    int j = 1 + this.activity.findWheelView(R.id.passw_2).getCurrentItem();
    Intent intent = this.activity.getIntent();
    intent.putExtra("year", i);
    intent.putExtra("week", j);
    // The extras are added to the launching intent, which is returned with RESULT_OK.
    this.activity.setResult(Activity.RESULT_OK, intent);
    this.activity.finish();
  }
}
