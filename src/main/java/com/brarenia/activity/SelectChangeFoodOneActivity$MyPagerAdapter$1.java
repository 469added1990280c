package com.brarenia.activity;

import android.content.Intent;
import android.view.View;

/**
 * Date click on a page: opens SingleDateDialog with the current date; the chosen date returns
 * through request code 101.
 */
class SelectChangeFoodOneActivity$MyPagerAdapter$1 implements View.OnClickListener {
    private SelectChangeFoodOneActivity$MyPagerAdapter adapter;

    SelectChangeFoodOneActivity$MyPagerAdapter$1(SelectChangeFoodOneActivity$MyPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent(adapter.activity,SingleDateDialog.class);
        intent.putExtra("year",adapter.activity.year);
        intent.putExtra("month",adapter.activity.month);
        intent.putExtra("day",adapter.activity.day);
        adapter.activity.startActivityForResult(intent, 101);
    }
}
