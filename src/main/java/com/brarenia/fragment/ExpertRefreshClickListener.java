/*
 * Forwards a tap on the expert screen's loading label to EExpertFragment.refreshNow, which hides
 * the label and reloads.
 */
package com.brarenia.fragment;

import android.view.View;

final class ExpertRefreshClickListener implements View.OnClickListener {
  private EExpertFragment target;

  ExpertRefreshClickListener(EExpertFragment target) {
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    target.refreshNow(view);
  }
}
