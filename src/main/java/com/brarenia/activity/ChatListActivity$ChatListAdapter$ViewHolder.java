package com.brarenia.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views. It is stored as the row view's tag and reused when the row is
 * recycled.
 */
class ChatListActivity$ChatListAdapter$ViewHolder {
	public ImageView avatarView;
	public TextView nameView;
	public ImageView unreadView;
	public TextView messageView;
	public String picture;

	private ChatListActivity$ChatListAdapter$ViewHolder(
			ChatListActivity$ChatListAdapter adapter) {
	}

	/* synthetic */ChatListActivity$ChatListAdapter$ViewHolder(
			ChatListActivity$ChatListAdapter adapter, byte b) {
		// The byte argument is ignored; this overload only forwards to the private constructor.
		this(adapter);
	}
}
