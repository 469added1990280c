package com.brarenia.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views looked up once per inflated row. They are then reused through the row's tag.
 */
class NewsLetterListFragment1$MyListAdapter$ViewHolder {
    ImageView icon;
    TextView title;
    TextView time;
    TextView commentCount;
}
