package com.brarenia.activity;

import android.widget.ImageView;
import android.widget.TextView;

class RosterListActivity$RosterListAdapter$ViewHolder {
    public ImageView avatar;
    public TextView name;

    /**
     * Avatar path from the user-info lookup, null until it returns.
     */
    public String picture;
}
