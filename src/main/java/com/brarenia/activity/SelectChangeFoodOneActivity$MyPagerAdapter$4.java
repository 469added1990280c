package com.brarenia.activity;

import android.content.Intent;
import android.view.View;

import com.brarenia.bean.FoodLike;
import com.brarenia.diabetes.R;

import java.util.List;

/**
 * Repick action: opens the picker in "replace" mode with the slot's id and name; the chosen food
 * returns via request code 100 into the selected slot.
 */
class SelectChangeFoodOneActivity$MyPagerAdapter$4 implements View.OnClickListener {
    private SelectChangeFoodOneActivity$MyPagerAdapter adapter;
    private List<FoodLike> foods;
    private int position;

    SelectChangeFoodOneActivity$MyPagerAdapter$4(SelectChangeFoodOneActivity$MyPagerAdapter adapter, List<FoodLike> foods,
            int position) {
        this.adapter = adapter;
        this.foods = foods;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, SelectChangeFoodActivity.class);
        intent.putExtra("fid", foods.get(position).getFood_id());
        intent.putExtra("foodname", foods.get(position).getFood_name());
        intent.putExtra("type", "replace");
        adapter.activity.startActivityForResult(intent, 100);
        adapter.activity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
        adapter.activity.popupWindow.dismiss();
    }
}
