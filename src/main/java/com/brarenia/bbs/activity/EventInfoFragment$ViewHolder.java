package com.brarenia.bbs.activity;

import android.widget.ImageView;
import android.widget.TextView;

	/**
	 * Caches one row's avatar and name views. It is stored as that row's tag.
	 */
	class EventInfoFragment$ViewHolder {
		EventInfoFragment$ViewHolder(EventInfoFragment fragment) {
		}

		ImageView avatarImage;
		TextView nameText;
	}
