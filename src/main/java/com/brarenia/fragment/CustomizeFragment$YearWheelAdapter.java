/*
 * Adapts a string array into the WheelAdapter interface for a year picker wheel, returning items
 * by index along with their count.
 */
package com.brarenia.fragment;

import com.brarenia.yearweek.WheelAdapter;

class CustomizeFragment$YearWheelAdapter implements WheelAdapter {
    private String[] items;

    CustomizeFragment$YearWheelAdapter(CustomizeFragment fragment, String[] strArr) {
        this.items = strArr;
    }

    public String getItem(int index) {
        return this.items[index];
    }

    public int getItemsCount() {
        return this.items.length;
    }

    public int getMaximumLength() {
        // The width comes from the first item, so an empty array throws; this relies on every
        // entry being as long as the first.
        return this.items[0].length();
    }
}
