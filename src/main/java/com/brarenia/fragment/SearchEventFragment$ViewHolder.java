package com.brarenia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stored as the row's tag, so recycled rows skip the findViewById lookups.
 */
class SearchEventFragment$ViewHolder {
	RelativeLayout itemLayout;
	TextView dateText;
	TextView weekText;
	TextView titleText;
	TextView locationText;
	TextView timeText;
	ImageView contentImage;
	LinearLayout timeLayout;

	SearchEventFragment$ViewHolder(SearchEventFragment fragment) {}
}
