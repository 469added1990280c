package com.brarenia.fragment;

import android.view.View;

/**
 * Click listener for the date button; opens the picker on the fragment.
 */
final class SugerExamineFragment$$ViewInjector$1 implements View.OnClickListener {
  private SugerExamineFragment fragment;
  SugerExamineFragment$$ViewInjector$1(SugerExamineFragment fragment) {
    this.fragment = fragment;
  }
  @Override public final void onClick(android.view.View view) {
    fragment.selectTime();
  }
}
