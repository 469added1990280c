package com.brarenia.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarenia.diabetes.R;

import timber.log.Timber;

/**
 * Shows items two per row: row n takes entries 2n and 2n+1 as its two texts.
 */
final class FoodInfoFragment$FoodInfoAdapter extends BaseAdapter {
    private FoodInfoFragment fragment;

    FoodInfoFragment$FoodInfoAdapter(FoodInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final int getCount() {
        Timber.d("list size:%s", fragment.items.size());
        // Integer division: 20 entries give 10 rows and 36 give 18. An odd last entry would never
        // be shown.
        return fragment.items.size() / 2;
    }

    @Override public final long getItemId(int arg0) {
        return 0;
    }

    @Override public final View getView(int position, View convertView, ViewGroup arg2) {
        if (convertView == null) {
            convertView = fragment.inflater.inflate(R.layout.adviceitem, null);
        }

        TextView name =
            (TextView) convertView.findViewById(R.id.tv_nutrition_advise_name);
        TextView value =
            (TextView) convertView.findViewById(R.id.tv_nutrition_advise_value);
        value.setGravity(Gravity.CENTER_VERTICAL);
        // Row backgrounds alternate by row index, not by entry index.
        if (position % 2 == 0) {
            name.setBackgroundColor(Color.parseColor("#F8F8F8"));
            value.setBackgroundColor(Color.parseColor("#F8F8F8"));
        } else {
            name.setBackgroundColor(Color.parseColor("#F5F6F8"));
            value.setBackgroundColor(Color.parseColor("#F5F6F8"));
        }
        name.setText(fragment.items.get(position * 2));
        value.setText(fragment.items.get(position * 2 + 1));

        return convertView;
    }

    @Override public final Object getItem(int arg0) {
        return null;
    }
}
