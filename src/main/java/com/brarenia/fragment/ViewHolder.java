/*
 * Caches one list row's child views so that a reused row skips the findViewById lookups.
 */
package com.brarenia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	TextView description;
	TextView expertAnswer;
	TextView timeText;
	TextView stateText;
	ImageView doctorHead;
	ImageView stateIcon;
	LinearLayout stateView;
}
