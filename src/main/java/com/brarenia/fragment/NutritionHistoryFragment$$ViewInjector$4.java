package com.brarenia.fragment;

import android.view.View;

/**
 * Query button handler; leads to the login prompt or the date dialog.
 */
final class NutritionHistoryFragment$$ViewInjector$4 implements View.OnClickListener {
  private NutritionHistoryFragment fragment;

  NutritionHistoryFragment$$ViewInjector$4(NutritionHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.beginCheck();
  }
}
