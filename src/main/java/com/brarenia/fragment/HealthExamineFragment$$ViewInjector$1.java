package com.brarenia.fragment;

import android.view.View;

final class HealthExamineFragment$$ViewInjector$1
  implements View.OnClickListener
{
  private HealthExamineFragment fragment;

  HealthExamineFragment$$ViewInjector$1(HealthExamineFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    // Opens the date picker, seeded from the fragment's calendar.
    this.fragment.selectTime();
  }
}
