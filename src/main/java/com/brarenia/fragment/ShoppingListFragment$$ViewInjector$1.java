package com.brarenia.fragment;

import android.view.View;

/**
 * Calls checkHealthy when the bound header view is clicked, which opens either the login prompt or
 * the dates dialog.
 */
final class ShoppingListFragment$$ViewInjector$1 implements View.OnClickListener {
  private ShoppingListFragment target;

   ShoppingListFragment$$ViewInjector$1(ShoppingListFragment target) {
    this.target = target;
  }

  @Override public final void onClick(View view) {
    target.checkHealthy();
  }
}
