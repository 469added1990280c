package com.brarenia.activity;

import android.widget.CompoundButton;

/**
 * Writes the toggle straight into the shared flags array, so the activity's result sees it with no
 * copy step.
 */
class SelectAty1$MyAdapter$1 implements CompoundButton.OnCheckedChangeListener
{
    private SelectAty1$MyAdapter adapter;
    private int position;
    
    SelectAty1$MyAdapter$1(final SelectAty1$MyAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        this.adapter.checkedFlags[this.position] = isChecked;
    }
}
