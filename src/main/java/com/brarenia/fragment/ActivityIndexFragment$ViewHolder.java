package com.brarenia.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.view.ListBar1;

/**
 * Caches one row's views so recycled rows skip findViewById.
 */
class ActivityIndexFragment$ViewHolder {
	TextView dayIndexText;
	ListBar1 bar;
	ImageView pointImage;

	ActivityIndexFragment$ViewHolder(ActivityIndexFragment fragment) {
	}
}
