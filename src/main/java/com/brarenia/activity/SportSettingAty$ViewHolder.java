package com.brarenia.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached icon and name views for MyAdapter1 rows, kept as the row's tag.
 */
class SportSettingAty$ViewHolder {
	public TextView nameView;
	public ImageView iconView;
}
