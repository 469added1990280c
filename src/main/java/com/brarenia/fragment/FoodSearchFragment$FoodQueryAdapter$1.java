package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.PictureShowActivity;

/**
 * Opens the full-size image. The URL is encoded at click time, not when the row is bound.
 */
class FoodSearchFragment$FoodQueryAdapter$1 implements View.OnClickListener {
    
    private String url;
    private FoodSearchFragment$FoodQueryAdapter adapter;
    FoodSearchFragment$FoodQueryAdapter$1(FoodSearchFragment$FoodQueryAdapter adapter,String url){
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.activity, PictureShowActivity.class);
        intent.putExtra("url", FoodSearchFragment.encodeChineseText(url));
        adapter.fragment.startActivity(intent);
    }
}
