package com.brarenia.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarenia.bean.FoodLike;
import com.brarenia.diabetes.R;

import java.util.List;

/**
 * Click on one of the 20 food slots; position2 is the slot index 0 to 19.
 */
class SelectChangeFoodOneActivity$MyPagerAdapter$2 implements View.OnClickListener {
    private SelectChangeFoodOneActivity$MyPagerAdapter adapter;
    private int position2;
    private TextView[] textViews;

    SelectChangeFoodOneActivity$MyPagerAdapter$2(SelectChangeFoodOneActivity$MyPagerAdapter adapter, int position2,
            TextView[] textViews) {
        this.adapter = adapter;
        this.position2 = position2;
        this.textViews = textViews;
    }

    @Override
    public void onClick(View v) {
        // Stored so onActivityResult knows which slot and text view to update.
        adapter.activity.selectedIndex = position2;
        adapter.activity.selectedTextView = textViews[position2];
        // The slot belongs to the page shown, whichever page was built last.
        adapter.activity.currentDayFoods = adapter.activity.dayMenus.get(adapter.activity.currentPosition);
        String type;
        // Five slots per meal, e.g. slot 12 gives 12 / 5 = 2, dinner.
        switch (position2 / 5) {
            case 0:
                type = "早餐";
                break;
            case 1:
                type = "午餐";
                break;
            case 2:
                type = "晚餐";
                break;
            case 3:
                type = "加餐";
                break;

            default:
                type = "早餐";
                break;
        }

        // A placeholder or deleted slot opens the picker in "add" mode; a filled slot shows the
        // delete and repick popup.
        if (adapter.activity.currentDayFoods.get(position2).isChecked) {
            Intent intent = new Intent(adapter.activity, SelectChangeFoodActivity.class);
            intent.putExtra("type", "add");
            intent.putExtra("canbie", type);
            adapter.activity.startActivityForResult(intent, 100);
            adapter.activity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
        } else {
            TextView textView = textViews[position2];
            List<FoodLike> foods = adapter.activity.currentDayFoods;
            View paopao = adapter.activity.getLayoutInflater().inflate(R.layout.paopao_alert_dialog, null);
            // A new popup is created unless one is already showing.
            if (adapter.activity.popupWindow == null) {
                adapter.activity.popupWindow = new PopupWindow(paopao, adapter.activity.popupWidth,adapter.activity.popupHeight);
            } else if (!adapter.activity.popupWindow.isShowing()) {
                adapter.activity.popupWindow = new PopupWindow(paopao, adapter.activity.popupWidth,adapter.activity.popupHeight);
            }
            LinearLayout deleteLayout = (LinearLayout) paopao.findViewById(R.id.btn_paopao_delete);
            LinearLayout repickLayout = (LinearLayout) paopao.findViewById(R.id.btn_paopao_repick);
            deleteLayout.setOnClickListener(new SelectChangeFoodOneActivity$MyPagerAdapter$3(adapter, foods, position2, textView));

            repickLayout.setOnClickListener(new SelectChangeFoodOneActivity$MyPagerAdapter$4(adapter, foods, position2));
            // Setting a background drawable lets the focusable popup close on outside touches.
            adapter.activity.popupWindow.setBackgroundDrawable(new ColorDrawable());
            adapter.activity.popupWindow.setFocusable(true);
            adapter.activity.popupWindow.showAsDropDown(textView);

        }
    }
}
