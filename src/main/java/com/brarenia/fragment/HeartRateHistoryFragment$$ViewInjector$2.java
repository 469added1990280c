package com.brarenia.fragment;

import android.view.View;

final class HeartRateHistoryFragment$$ViewInjector$2 implements View.OnClickListener {
  private HeartRateHistoryFragment heartFragment;
  HeartRateHistoryFragment$$ViewInjector$2(HeartRateHistoryFragment heartFragment) {
    this.heartFragment = heartFragment;
  }

  /**
   * Forwards every click on the right arrow to showNext on the fragment it was built for.
   */
  @Override public final void onClick(android.view.View view) {
    heartFragment.showNext();
  }
}
