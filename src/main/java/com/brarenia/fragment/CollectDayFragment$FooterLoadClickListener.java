/*
 * Chooses the footer action. With no groups loaded a tap loads the first page, and otherwise it
 * loads the next page.
 */
package com.brarenia.fragment;

import android.view.View;

class CollectDayFragment$FooterLoadClickListener implements View.OnClickListener {
  private CollectDayFragment fragment;

  CollectDayFragment$FooterLoadClickListener (CollectDayFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    if (fragment.groupKeys.size() == 0) {
      fragment.loadFirstPage();
    } else {
      fragment.loadMore();
    }
  }
}
