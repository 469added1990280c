package com.brarenia.fragment;

import android.view.View;

/**
 * Bound to menu_store. It calls the static goStore handler directly.
 */
final class MenuFragment$$ViewInjector$4 implements View.OnClickListener {
  private MenuFragment fragment;

  MenuFragment$$ViewInjector$4(MenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
  MenuFragment.goStore();
  }
}
