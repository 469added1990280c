package com.brarenia.fragment;

import android.view.View;

final class RestaurantClickListener implements View.OnClickListener {
    private MyBrareniaItemFragment fragment;

    RestaurantClickListener(MyBrareniaItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Opens RestaurantListFragment through the fragment's showFragmentByClass.
        this.fragment.goToResturant();
    }
}
