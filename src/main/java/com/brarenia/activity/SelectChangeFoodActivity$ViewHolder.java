package com.brarenia.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached row views for ChangeAdapter. The activity argument is not kept.
 */
public class SelectChangeFoodActivity$ViewHolder
{
    ImageView picView;
    TextView nameView;
    Button actionBtn;
    
    public SelectChangeFoodActivity$ViewHolder(final SelectChangeFoodActivity activity) {
        super();
    }
}
