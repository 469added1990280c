package com.brarenia.consult;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches a row's child views so getView looks them up only when inflating.
 */
class MyConsultionFragment$ViewHolder {
		ImageView stateIcon;
		TextView description;
		LinearLayout stateLayout;
		TextView stateText;
		TextView timeText;
	}
