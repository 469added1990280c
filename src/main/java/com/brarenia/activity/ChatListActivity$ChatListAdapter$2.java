package com.brarenia.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.engine.NetEngine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives one row's user-info reply and loads the avatar into that row's holder.
 */
class ChatListActivity$ChatListAdapter$2 extends
		JsonHttpResponseHandler {
	private ChatListActivity$ChatListAdapter$ViewHolder holder;
	private ChatListActivity$ChatListAdapter adapter;

	ChatListActivity$ChatListAdapter$2(ChatListActivity$ChatListAdapter adapter,
			ChatListActivity$ChatListAdapter$ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onSuccess(int statusCode,
			JSONObject response) {
		super.onSuccess(statusCode, response);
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
