package com.brarenia.fragment;

import android.view.View;

final class SearchEventFragment$$ViewInjector$1 implements View.OnClickListener {
  private SearchEventFragment target;

  SearchEventFragment$$ViewInjector$1(SearchEventFragment target) {
    this.target = target;
  }

  /**
   * Forwards clicks on the search button to searchEvent, passing the clicked view.
   */
  @Override public final void onClick(View view) {
    target.searchEvent(view);
  }
}
