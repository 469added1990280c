package com.brarenia.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.brarenia.adapter.SpinnerAdapter;
import com.brarenia.diabetes.R;

class FoodSearchFragment$8 implements AdapterView.OnItemClickListener {

    private PopupWindow popupWindow;
    private SpinnerAdapter adapter;
    private FoodSearchFragment fragment;

    FoodSearchFragment$8(FoodSearchFragment fragment, SpinnerAdapter adapter, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The old selection must be read here, before selectedType is overwritten below, so its
        // mark is hidden before the new one is shown.
        View container = adapter.getView(fragment.selectedType, view, null);
        View img = container.findViewById(R.id.spinner_img1);
        img.setVisibility(View.INVISIBLE);

        container = adapter.getView(pos, view, null);
        img = container.findViewById(R.id.spinner_img1);
        img.setVisibility(View.VISIBLE);

        // Text and selectedType change together because search and row display both index by them.
        // Rows already on screen keep their text until rebound.
        fragment.typeButton.setText(fragment.typeNames[pos]);
        fragment.selectedType = pos;

        popupWindow.dismiss();
    }
}
