package com.brarenia.fragment;

import android.view.View;

/**
 * Clearing the text also fires the text watcher, which hides the clear button again.
 */
class FoodSearchFragment$3 implements View.OnClickListener {
    
    private FoodSearchFragment fragment;
    FoodSearchFragment$3(FoodSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchInput.setText("");
    }
}
