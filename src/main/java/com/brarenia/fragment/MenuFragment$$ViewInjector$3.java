package com.brarenia.fragment;

import android.view.View;

/**
 * Bound to menu_collection. It calls the static Collection handler directly.
 */
final class MenuFragment$$ViewInjector$3 implements View.OnClickListener {
  private MenuFragment fragment;

  MenuFragment$$ViewInjector$3(MenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
  MenuFragment.Collection();
  }
}
