package com.brarenia.fragment;

import android.view.View;

/**
 * Search button click runs the same search as the keyboard action.
 */
class FoodSearchFragment$2 implements View.OnClickListener {
    
    private FoodSearchFragment fragment;
    FoodSearchFragment$2(FoodSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.performSearch();
    }
}
