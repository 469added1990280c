package com.brarenia.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FoodSearchFragment$4 implements TextWatcher {

    private FoodSearchFragment fragment;

    FoodSearchFragment$4(FoodSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * The search button stays visible in both branches. Only the clear button follows the text:
     * shown when non-empty, gone when empty.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            fragment.searchButton.setVisibility(View.VISIBLE);
            fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.searchButton.setVisibility(View.VISIBLE);
            fragment.clearButton.setVisibility(View.GONE);
        }
    }
}
