package com.brarenia.fragment;

import android.view.View;

/**
 * Right arrow handler; pages all graphs forward together through showNext.
 */
final class NutritionHistoryFragment$$ViewInjector$3 implements View.OnClickListener {
  private NutritionHistoryFragment fragment;

  NutritionHistoryFragment$$ViewInjector$3(NutritionHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.showNext();
  }
}
