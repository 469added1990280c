package com.brarenia.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brarenia.chat.chat.ChatConversationActivity;

import java.util.HashMap;

/**
 * Row click handler that opens the conversation for the row's jid, passing the name, the last
 * message summary and the avatar path.
 */
class ChatListActivity$ChatListAdapter$1 implements View.OnClickListener {
	private HashMap map;
	private ChatListActivity$ChatListAdapter$ViewHolder holder;
	private ChatListActivity$ChatListAdapter adapter;

	ChatListActivity$ChatListAdapter$1(ChatListActivity$ChatListAdapter adapter,
			HashMap map, ChatListActivity$ChatListAdapter$ViewHolder holder) {
		this.adapter = adapter;
		this.map = map;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		ChatListActivity activity = adapter.activity;
		String jid = (String) map.get("uname");
		String userName = (String) map.get("uname");
		String message = (String) map.get("message");
		// Filled in by the user-info reply, so it is null if the row is clicked before that reply
		// arrives.
		String icon = holder.picture;
		intent = new Intent(activity, ChatConversationActivity.class);
		intent.setData(Uri.parse(jid));
		intent.putExtra(ChatConversationActivity.INTENT_EXTRA_USERNAME, userName);
		// The message extra is added only when the row has a summary.
		if (message != null) {
			intent.putExtra(ChatConversationActivity.INTENT_EXTRA_MESSAGE, message);
		}
		intent.putExtra("picture", icon);
		activity.startActivity(intent);
	}
}
