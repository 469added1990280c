/*
 * Opens one buddy's conversation by first settling the jid, which is used as both the title and
 * the query key. It then binds a date-ordered cursor of that buddy's rows to the list. The send
 * button inserts a row through the content resolver and requeries that same cursor. The cursor is
 * held for the activity's whole life and is closed in onDestroy.
 */
package com.brarenia.chat.chat;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.brarenia.chat.data.ChatProvider;
import com.brarenia.diabetes.R;

/**
 * The conversation with one buddy: its messages from ChatProvider, oldest first, and a box to
 * write a new one, which is stored as sent by the user. The buddy comes from the intent's data,
 * EXTRA_JID, INTENT_EXTRA_USERNAME or "name"; INTENT_EXTRA_MESSAGE fills the box.
 */
public class ChatConversationActivity extends Activity {

	public static final String EXTRA_JID = "jid";
	public static final String INTENT_EXTRA_USERNAME = "username";
	public static final String INTENT_EXTRA_MESSAGE = "message";

	private String jid;
	private Cursor cursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_conversation);
		// Precedence is the intent data, then jid, then username, then name. The first source
		// present wins, even when a later one is also set.
		if (getIntent().getData() != null) {
			jid = getIntent().getData().toString();
		} else if (getIntent().hasExtra(EXTRA_JID)) {
			jid = getIntent().getStringExtra(EXTRA_JID);
		} else if (getIntent().hasExtra(INTENT_EXTRA_USERNAME)) {
			jid = getIntent().getStringExtra(INTENT_EXTRA_USERNAME);
		} else {
			jid = getIntent().getStringExtra("name");
		}
		setTitle(jid);
		final EditText input = (EditText) findViewById(R.id.chat_input);
		if (getIntent().hasExtra(INTENT_EXTRA_MESSAGE)) {
			input.setText(getIntent().getStringExtra(INTENT_EXTRA_MESSAGE));
		}
		// The _id column is requested because SimpleCursorAdapter needs it. Sorting on date puts
		// the oldest message first.
		cursor = getContentResolver().query(ChatProvider.CONTENT_URI,
				new String[] { "_id", "message", "date" }, "jid = ?", new String[] { jid }, "date");
		ListView messages = (ListView) findViewById(R.id.chat_messages);
		// Flag 0 registers no content observer, so new rows appear only through the requery after
		// a send.
		messages.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor,
				new String[] { "message" }, new int[] { android.R.id.text1 }, 0));
		Button send = (Button) findViewById(R.id.chat_send);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Text that is empty or only whitespace is dropped, and nothing is stored.
				String text = input.getText().toString().trim();
				if (text.length() == 0) {
					return;
				}
				ContentValues values = new ContentValues();
				// The time is in milliseconds, the same scale the list sorts on. from_me and read
				// are 1 because the user wrote the message.
				values.put("date", System.currentTimeMillis());
				values.put("from_me", 1);
				values.put("jid", jid);
				values.put("message", text);
				values.put("read", 1);
				values.put("is_sharing", 0);
				getContentResolver().insert(ChatProvider.CONTENT_URI, values);
				input.setText("");
				// Reloads the cursor so the inserted row appears at the end of the list.
				cursor.requery();
			}
		});
	}

	@Override
	protected void onDestroy() {
		cursor.close();
		super.onDestroy();
	}
}
