package com.brarenia.init;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one grid cell's views and is stored as that view's tag.
 */
class InitGXDZ2Activity$ViewHolder {
	public TextView nameView;
	public ImageView imageView;
	public LinearLayout layout;

	InitGXDZ2Activity$ViewHolder(InitGXDZ2Activity activity) {
	}
}
