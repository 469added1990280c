/*
 * Turns each click into the fragment's getFoodList, which hands ShoppingListFragment to
 * showFragmentByClass.
 */
package com.brarenia.fragment;

import android.view.View;

final class FoodListClickListener implements View.OnClickListener {
    private MyBrareniaItemFragment fragment;

    FoodListClickListener(MyBrareniaItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getFoodList();
    }
}
