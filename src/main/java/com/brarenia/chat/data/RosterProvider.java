package com.brarenia.chat.data;

import android.net.Uri;

/**
 * Content provider of the buddies (table roster: _id, jid, alias, status_mode, status_message, roster_group).
 */
public class RosterProvider extends TableProvider {

	public static final String AUTHORITY = "com.brarenia.diabetes.provider.roster";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/roster");

	public RosterProvider() {
		super(ChatDatabase.TABLE_ROSTER, CONTENT_URI);
	}
}
