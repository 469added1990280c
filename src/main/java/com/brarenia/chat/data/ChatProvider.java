package com.brarenia.chat.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Content provider of the chat messages (table chats: _id, date, from_me, jid, message, read, is_sharing). Selections are passed to the table as they are.
 */
public class ChatProvider extends ContentProvider {

	public static final String AUTHORITY = "com.brarenia.diabetes.provider.chats";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/chats");

	private ChatDatabase database;

	@Override
	public boolean onCreate() {
		database = ChatDatabase.get(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = database.getReadableDatabase().query(ChatDatabase.TABLE_CHATS, projection, selection, selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/vnd.brarenia.chats";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = database.getWritableDatabase().insert(ChatDatabase.TABLE_CHATS, null, values);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return Uri.withAppendedPath(CONTENT_URI, String.valueOf(id));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = database.getWritableDatabase().delete(ChatDatabase.TABLE_CHATS, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = database.getWritableDatabase().update(ChatDatabase.TABLE_CHATS, values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return count;
	}
}
