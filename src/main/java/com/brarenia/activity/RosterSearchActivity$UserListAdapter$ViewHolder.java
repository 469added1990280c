package com.brarenia.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views for one search result. addFriendButton is visible on every row.
 */
class RosterSearchActivity$UserListAdapter$ViewHolder {
	public ImageView avatar;

	public Button addFriendButton;
	public TextView name;
}
