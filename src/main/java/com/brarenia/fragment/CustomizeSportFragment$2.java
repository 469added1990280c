package com.brarenia.fragment;

import com.brarenia.yearweek.WheelAdapter;

class CustomizeSportFragment$2 implements WheelAdapter {
    private String[] labels;

    CustomizeSportFragment$2(CustomizeSportFragment fragment,String[] labels) {
        super();
        this.labels = labels;
    }

    @Override
    public String getItem(int index) {
        return this.labels[index];
    }

    @Override
    public int getItemsCount() {
        return this.labels.length;
    }

    /**
     * labels[40] is "41  周", a two-digit week label, which is the widest. The array must hold at
     * least 41 entries.
     */
    @Override
    public int getMaximumLength() {
        return this.labels[40].length();
    }
}
