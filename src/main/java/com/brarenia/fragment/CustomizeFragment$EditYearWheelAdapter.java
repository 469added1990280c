/*
 * Serves a fixed string array to a wheel view by index. The maximum length is taken from the first
 * item, so the array must not be empty.
 */
package com.brarenia.fragment;

import com.brarenia.yearweek.WheelAdapter;

class CustomizeFragment$EditYearWheelAdapter implements WheelAdapter {

     private String[] items;

    CustomizeFragment$EditYearWheelAdapter(CustomizeFragment toto, String[] arr) {

        this.items = arr;
    }

    @Override
    public String getItem(int index) {
        return items[index];
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public int getMaximumLength() {
        return items[0].length();
    }
}
