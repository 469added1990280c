package com.brarenia.fragment;

import android.view.View;

final class HealthExamineFragment$$ViewInjector$2
  implements View.OnClickListener
{
  private HealthExamineFragment fragment;

  HealthExamineFragment$$ViewInjector$2(HealthExamineFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    // Submit first asks for login or confirmation; this click sends nothing itself.
    this.fragment.upLoadHealthy();
  }
}
