/*
 * Gives a subclass CRUD access to one named table of the shared ChatDatabase. The uri argument of
 * each call is ignored, and every call works on the whole table through its selection. Each write
 * calls notifyChange on contentUri. Query cursors register on that same uri, so open cursors learn
 * of inserts, updates and deletes.
 */
package com.brarenia.chat.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * A content provider over one table of ChatDatabase. Selections are passed to the table as they
 * are; every change notifies the provider's content uri.
 */
abstract class TableProvider extends ContentProvider {

	private final String table;
	private final Uri contentUri;
	private ChatDatabase database;

	TableProvider(String table, Uri contentUri) {
		this.table = table;
		this.contentUri = contentUri;
	}

	@Override
	public boolean onCreate() {
		// Takes the shared helper and returns true.
		database = ChatDatabase.get(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = database.getReadableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
		// Ties the cursor to contentUri, the uri the write methods notify.
		cursor.setNotificationUri(getContext().getContentResolver(), contentUri);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		// For example, table chats gives "vnd.android.cursor.dir/vnd.brarenia.chats".
		return "vnd.android.cursor.dir/vnd.brarenia." + table;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// SQLiteDatabase.insert returns -1 when the row can't be stored, so the uri then ends in
		// /-1. Row id 5 gives .../chats/5.
		long id = database.getWritableDatabase().insert(table, null, values);
		getContext().getContentResolver().notifyChange(contentUri, null);
		return Uri.withAppendedPath(contentUri, String.valueOf(id));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Observers are notified even when no row matched.
		int count = database.getWritableDatabase().delete(table, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(contentUri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = database.getWritableDatabase().update(table, values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(contentUri, null);
		return count;
	}
}
