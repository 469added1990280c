package com.brarenia.fragment;

import android.view.View;

/**
 * Left arrow handler; pages all graphs back together through showPrevious.
 */
final class NutritionHistoryFragment$$ViewInjector$2 implements View.OnClickListener {
  private NutritionHistoryFragment fragment;

  NutritionHistoryFragment$$ViewInjector$2(NutritionHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.showPrevious();
  }
}
