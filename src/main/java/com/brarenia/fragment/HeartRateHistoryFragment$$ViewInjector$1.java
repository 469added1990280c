package com.brarenia.fragment;

import android.view.View;

final class HeartRateHistoryFragment$$ViewInjector$1 implements View.OnClickListener {
  private HeartRateHistoryFragment heartFragment;
  HeartRateHistoryFragment$$ViewInjector$1(HeartRateHistoryFragment heartFragment) {
    this.heartFragment = heartFragment;
  }

  /**
   * Forwards every click on the left arrow to showPrevious on the fragment it was built for.
   */
  @Override public final void onClick(android.view.View view) {
    heartFragment.showPrevious();
  }
}
