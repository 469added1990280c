package com.brarenia.chat.data;

import android.net.Uri;

/**
 * Content provider of the chat messages (table chats: _id, date, from_me, jid, message, read, is_sharing).
 */
public class ChatProvider extends TableProvider {

	public static final String AUTHORITY = "com.brarenia.diabetes.provider.chats";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/chats");

	public ChatProvider() {
		super(ChatDatabase.TABLE_CHATS, CONTENT_URI);
	}
}
