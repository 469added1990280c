package com.brarenia.activity;

import android.view.View;
import android.widget.TextView;

import com.brarenia.bean.FoodLike;

import java.util.List;

/**
 * Delete action: turns the slot into a checked "+" placeholder, so uploadData skips it and the
 * next click opens the add picker.
 */
class SelectChangeFoodOneActivity$MyPagerAdapter$3 implements View.OnClickListener {
    private SelectChangeFoodOneActivity$MyPagerAdapter adapter;
    private List<FoodLike> foods;
    private int position;
    private TextView textView;

    SelectChangeFoodOneActivity$MyPagerAdapter$3(SelectChangeFoodOneActivity$MyPagerAdapter adapter, List<FoodLike> foods,
            int position, TextView textView) {
        this.adapter = adapter;
        this.foods = foods;
        this.position = position;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        foods.get(position).setFood_name("+");
        foods.get(position).setChecked(true);

        textView.setText("+");
        adapter.activity.popupWindow.dismiss();
    }
}
