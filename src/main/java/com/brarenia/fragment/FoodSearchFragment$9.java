package com.brarenia.fragment;

import android.view.MotionEvent;
import android.view.View;

class FoodSearchFragment$9 implements View.OnTouchListener {
    
    FoodSearchFragment$9(FoodSearchFragment fragment){
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
