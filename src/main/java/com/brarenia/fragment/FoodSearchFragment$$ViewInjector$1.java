package com.brarenia.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Forwards the keyboard action to onSearchAction. Its true result marks every action as handled.
 */
final class FoodSearchFragment$$ViewInjector$1 implements TextView.OnEditorActionListener {

    private FoodSearchFragment fragment;

    FoodSearchFragment$$ViewInjector$1(FoodSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return this.fragment.onSearchAction(actionId);
    }
}
