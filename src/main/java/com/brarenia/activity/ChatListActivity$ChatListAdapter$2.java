package com.brarenia.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.engine.NetEngine;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.WeakHashMap;

/**
 * Receives one row's user-info reply and loads the avatar into that row's holder.
 */
class ChatListActivity$ChatListAdapter$2 extends
		JsonHttpResponseHandler {
	private ChatListActivity$ChatListAdapter$ViewHolder holder;
	private ChatListActivity$ChatListAdapter adapter;
	// Latest request token per holder; only the reply matching the holder's current row applies.
	private static final WeakHashMap<ChatListActivity$ChatListAdapter$ViewHolder, Object> latestRequest =
			new WeakHashMap<ChatListActivity$ChatListAdapter$ViewHolder, Object>();
	private final Object requestToken = new Object();

	ChatListActivity$ChatListAdapter$2(ChatListActivity$ChatListAdapter adapter,
			ChatListActivity$ChatListAdapter$ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
		latestRequest.put(holder, requestToken);
	}

	@Override
	public void onSuccess(int statusCode,
			JSONObject response) {
		super.onSuccess(statusCode, response);
		if (latestRequest.get(holder) != requestToken) {
			return;
		}
		try {
			// Kept on the holder so the click handler forwards the same path. A reply without
			// "picture" throws JSONException and leaves the avatar unchanged.
			holder.picture = response.getString("picture");
			if (holder.picture != null) {
				// The picture value is appended to serverHost, so it is a path on that host.
				App.imageLoader.displayImage(
						NetEngine.serverHost
								+ holder.picture,
						holder.avatarView,
						adapter.activity.imageOptions);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
