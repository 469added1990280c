package com.brarenia.fragment;

import android.view.View;

/**
 * Back button handler; closes the fragment through finishSelf.
 */
final class NutritionHistoryFragment$$ViewInjector$1 implements View.OnClickListener {
  private NutritionHistoryFragment fragment;

  NutritionHistoryFragment$$ViewInjector$1(NutritionHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.finishSelf();
  }
}
