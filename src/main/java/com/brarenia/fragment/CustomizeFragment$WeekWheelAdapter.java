/*
 * Adapts a string array into the WheelAdapter interface for a week picker wheel, returning items
 * by index along with their count.
 */
package com.brarenia.fragment;

import com.brarenia.yearweek.WheelAdapter;

class CustomizeFragment$WeekWheelAdapter implements WheelAdapter {
    private String[] items;

    CustomizeFragment$WeekWheelAdapter(CustomizeFragment fragment, String[] strArr) {
        this.items = strArr;
    }

    public String getItem(int index) {
        return this.items[index];
    }

    public int getItemsCount() {
        return this.items.length;
    }

    public int getMaximumLength() {
        // The maximum label length is taken from the entry at index 40, so the array must hold at
        // least 41 items or this throws ArrayIndexOutOfBoundsException.
        return this.items[40].length();
    }
}
