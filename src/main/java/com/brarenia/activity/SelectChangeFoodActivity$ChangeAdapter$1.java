package com.brarenia.activity;

import android.content.Intent;
import android.view.View;

import com.brarenia.bean.FoodLike;

class SelectChangeFoodActivity$ChangeAdapter$1 implements View.OnClickListener
{
    private FoodLike food;
    private SelectChangeFoodActivity$ChangeAdapter adapter;
    
    SelectChangeFoodActivity$ChangeAdapter$1(final SelectChangeFoodActivity$ChangeAdapter adapter, final FoodLike food) {
        this.adapter = adapter;
        this.food = food;
    }
    
    @Override
    public void onClick(final View v) {
        // Reuses the starting intent as the result, so the caller's extras go back along with
        // "foodlike".
        final Intent intent = this.adapter.activity.getIntent();
        // The returned food carries no picture and is marked unselected.
        intent.putExtra("foodlike", new FoodLike("", this.food.getFood_name(), this.food.getFood_id(), false));
        this.adapter.activity.setResult(SelectChangeFoodActivity.RESULT_OK, intent);
        this.adapter.activity.finish();
    }
}
