package com.brarenia.activity;

import com.brarenia.yearweek.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the text items start..end inclusive, each followed by two spaces and the unit. Index 0 is
 * start.
 */
class TimeDialog$DoubleWheelAdapter implements WheelAdapter {

    private  List<String> items=null;

    public TimeDialog$DoubleWheelAdapter(TimeDialog dialog, int start, int end,String str) {
        items=new ArrayList<String>();
        for (int i = start; i <= end; i ++) {
            items.add("" + i+"  "+str);
        }
    }


    public String getItem(int item) {
        return items.get(item);
    }


    public int getItemsCount() {
        return items.size();
    }


    /**
     * Takes the last item as the widest. With start > end the list is empty and this throws.
     */
    public int getMaximumLength() {
        return items.get(items.size()-1).length();
    }
}
