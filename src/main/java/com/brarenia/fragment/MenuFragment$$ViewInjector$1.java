package com.brarenia.fragment;

import android.view.View;

/**
 * Bound to menu_search. It calls the static Search handler, so no fragment state is involved.
 */
final class MenuFragment$$ViewInjector$1 implements View.OnClickListener {
  private MenuFragment fragment;

  MenuFragment$$ViewInjector$1(MenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
  MenuFragment.Search();
  }
}
