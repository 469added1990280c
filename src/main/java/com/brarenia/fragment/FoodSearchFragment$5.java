package com.brarenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarenia.activity.FoodInfoActicity;

import java.io.Serializable;

class FoodSearchFragment$5 implements AdapterView.OnItemClickListener {

    private FoodSearchFragment fragment;

    FoodSearchFragment$5(FoodSearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The index goes straight into foods, matching the adapter's positions. The FoodInfo must be
     * Serializable or the cast throws. The bundle travels under extra key "date" with keys
     * "food_info" and "name".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("food_info", (Serializable) fragment.foods.get(index));
        bundle.putString("name", fragment.foods.get(index).getFood_name());
        fragment.startActivity(new Intent(fragment.getActivity(), FoodInfoActicity.class).putExtra(
                "date",
                bundle));
    }

}
