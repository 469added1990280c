package com.brarenia.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 处理列表元素ID的辅助类
 */
class FoodSearchFragment$ViewHolder {
    /**
     * Cached per row view and kept in its tag, so getView skips lookups on recycled rows.
     */
    ImageView picture;

    TextView heart;

    TextView number;

    TextView name;

    TextView keyNumber;
    
    FoodSearchFragment$ViewHolder(){
        
    }
}
