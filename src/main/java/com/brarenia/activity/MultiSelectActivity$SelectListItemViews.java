package com.brarenia.activity;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Holds one row's views, attached as that row's tag for reuse.
 */
final class MultiSelectActivity$SelectListItemViews {
		TextView nameView;
  		CheckBox checkBox;
	}
