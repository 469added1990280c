package com.brarenia.activity;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches a row's checkbox and label. The activity argument is not stored.
 */
class SelectAty1$ViewHolder
{
    CheckBox checkBox;
    TextView textView;
    
    SelectAty1$ViewHolder(final SelectAty1 activity) {
        super();
    }
}
