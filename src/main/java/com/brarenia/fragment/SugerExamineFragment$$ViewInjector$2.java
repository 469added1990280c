package com.brarenia.fragment;

import android.view.View;

/**
 * Click listener for the submit button; starts the confirm-then-upload flow.
 */
final class SugerExamineFragment$$ViewInjector$2 implements View.OnClickListener {
  private SugerExamineFragment fragment;
  SugerExamineFragment$$ViewInjector$2(SugerExamineFragment fragment) {
    this.fragment = fragment;
  }
  @Override public final void onClick(android.view.View view) {
    fragment.upLoadHealthy();
  }
}
