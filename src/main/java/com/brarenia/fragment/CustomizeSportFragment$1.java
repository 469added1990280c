package com.brarenia.fragment;

import com.brarenia.yearweek.WheelAdapter;

class CustomizeSportFragment$1 implements WheelAdapter {
    private String[] labels;

    CustomizeSportFragment$1(CustomizeSportFragment fragment,String[] labels) {
        super();
        this.labels = labels;
    }

    /**
     * The index must lie in 0..38 for the year labels.
     */
    @Override
    public String getItem(int index) {
        return this.labels[index];
    }

    @Override
    public int getItemsCount() {
        return this.labels.length;
    }

    /**
     * Every year label from "2012  年" to "2050  年" has the same length, so the first label gives
     * the width.
     */
    @Override
    public int getMaximumLength() {
        return this.labels[0].length();
    }
}
