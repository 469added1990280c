package com.brarenia.fragment;

import android.view.View;

/**
 * Type button click opens the type list below the search bar.
 */
class FoodSearchFragment$1 implements View.OnClickListener {

    private FoodSearchFragment fragment;

    FoodSearchFragment$1(FoodSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FoodSearchFragment.showTypePopup(fragment, v);
    }
}
