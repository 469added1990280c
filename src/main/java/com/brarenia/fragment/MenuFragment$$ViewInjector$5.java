package com.brarenia.fragment;

import android.view.View;

/**
 * Bound to menu_setting. It calls the static Seeting handler directly.
 */
final class MenuFragment$$ViewInjector$5 implements View.OnClickListener {
  private MenuFragment fragment;

  MenuFragment$$ViewInjector$5(MenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
  MenuFragment.Seeting();
  }
}
