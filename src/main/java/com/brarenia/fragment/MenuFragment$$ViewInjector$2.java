package com.brarenia.fragment;

import android.view.View;

/**
 * Bound to menu_guid. This is the only menu listener that needs the fragment instance, because
 * Guide is not static.
 */
final class MenuFragment$$ViewInjector$2 implements View.OnClickListener {
  private MenuFragment fragment;

  MenuFragment$$ViewInjector$2(MenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
  fragment.Guide();
  }
}
