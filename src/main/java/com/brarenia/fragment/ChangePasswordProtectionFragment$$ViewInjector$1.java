package com.brarenia.fragment;

import android.view.View;

/**
 * Handles clicks on the submit view. Every click calls submitSecret.
 */
final class ChangePasswordProtectionFragment$$ViewInjector$1 implements View.OnClickListener {
  private ChangePasswordProtectionFragment fragment;

  ChangePasswordProtectionFragment$$ViewInjector$1(ChangePasswordProtectionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.submitSecret();
  }
}
