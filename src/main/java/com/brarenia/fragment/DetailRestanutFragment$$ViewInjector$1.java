package com.brarenia.fragment;

import android.view.View;

/**
 * Forwards clicks on the back view to the fragment's click method.
 */
final class DetailRestanutFragment$$ViewInjector$1 implements View.OnClickListener {
  private DetailRestanutFragment target;

  DetailRestanutFragment$$ViewInjector$1(DetailRestanutFragment target) {
    this.target = target;
  }

  @Override
  public final void onClick(View p0) {
    target.click();
  }
}
