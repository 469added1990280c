package com.brarenia.chat.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local chat store behind ChatProvider and RosterProvider: table chats (one row per message)
 * and table roster (one row per buddy).
 */
class ChatDatabase extends SQLiteOpenHelper {

	static final String TABLE_CHATS = "chats";
	static final String TABLE_ROSTER = "roster";

	private static ChatDatabase instance;

	private ChatDatabase(Context context) {
		super(context, "chat.db", null, 1);
	}

	/**
	 * One helper for both providers, so they share one connection.
	 */
	static synchronized ChatDatabase get(Context context) {
		if (instance == null) {
			instance = new ChatDatabase(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE chats (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER, from_me INTEGER, jid TEXT, message TEXT, read INTEGER, is_sharing INTEGER)");
		db.execSQL("CREATE TABLE roster (_id INTEGER PRIMARY KEY AUTOINCREMENT, jid TEXT UNIQUE, alias TEXT, status_mode INTEGER, status_message TEXT, roster_group TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
