package com.brarenia.fragment;

import com.brarenia.yearweek.WheelAdapter;

/**
 * Same as the adapter in CustomizeFragment$EditYearWheelAdapter, except that the width comes from the item at index
 * 40.
 */
class CustomizeFragment$EditWeekWheelAdapter implements WheelAdapter {

        private String[] items;

        CustomizeFragment$EditWeekWheelAdapter(CustomizeFragment toto, String[] arr) {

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
            // Needs at least 41 items; with fewer, this throws ArrayIndexOutOfBoundsException. No
            // other item's length is checked.
            return items[40].length();
        }
    }
