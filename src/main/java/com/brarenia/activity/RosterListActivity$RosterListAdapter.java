package com.brarenia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.chat.chat.ChatConversationActivity;
import com.brarenia.chat.data.RosterProvider;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Adapter over the activity's rosterItems. Each item is a map holding only "jid" and "alias".
 */
class RosterListActivity$RosterListAdapter extends BaseAdapter {
	final RosterListActivity activity;

	RosterListActivity$RosterListAdapter(RosterListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Replaces rosterItems with every roster row outside the incoming-subscription group, ordered
	 * by alias. Columns are looked up by name, so projection order does not matter.
	 */
	public final void reload() {
		activity.rosterItems.clear();
		final Cursor cursor = activity.getContentResolver()
				.query(RosterProvider.CONTENT_URI, RosterListActivity.projection,
						"roster_group != ?",
						new String[]{"brarenia_subscribe_in"},
						"alias");
		while (cursor.moveToNext()) {
			final HashMap<String, String> rosterItem = new HashMap<String, String>();

			rosterItem.put("jid", cursor
					.getString(cursor
							.getColumnIndex("jid")));
			rosterItem.put("alias", cursor
					.getString(cursor
							.getColumnIndex("alias")));
			activity.rosterItems.add(rosterItem);
		}
		cursor.close();
	}

	public int getCount() {
		return activity.rosterItems.size();
	}

	public Object getItem(int position) {
		return activity.rosterItems.get(position);
	}

	/**
	 * Ids are positions, so an entry's id changes whenever reload reorders the list.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final RosterListActivity$RosterListAdapter$ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.chat_list_item, null);
			holder = new RosterListActivity$RosterListAdapter$ViewHolder();
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.avatarIv);
			holder.name = (TextView) convertView.findViewById(R.id.nameTv);
			convertView.findViewById(R.id.timeTv);
			convertView.findViewById(R.id.messageTv);
			convertView.setTag(holder);
		} else {
			holder = (RosterListActivity$RosterListAdapter$ViewHolder) convertView.getTag();
		}

		final String jid = activity.rosterItems.get(position).get(
				"jid");
		holder.picture = null;
		holder.name.setTag(jid);
		// The shown name is the part before '@', e.g. "user1@localhost" gives "user1". A jid
		// without '@' makes substring throw.
		final String username = jid.substring(0, jid.indexOf("@"));
		holder.name.setText(username);

		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent chatIntent = new Intent(activity,
						ChatConversationActivity.class);
				Uri userNameUri = Uri.parse(jid);
				chatIntent.setData(userNameUri);
				chatIntent.putExtra(ChatConversationActivity.EXTRA_JID, jid);
				// picture is null until a user-info lookup for this holder has returned.
				chatIntent.putExtra("picture", holder.picture);
				activity.startActivity(chatIntent);
			}
		});

		// 长按删除联系人
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View view) {
				new AlertDialog.Builder(activity).setItems(
						new String[]{"\u5220\u9664\u8054\u7cfb\u4eba"},
						new DialogInterface.OnClickListener() {
							// The tapped index is ignored; choosing the item removes this row's
							// jid.
							public void onClick(DialogInterface dialogInterface,
												int i) {
								if (activity.rosterService != null) {
									activity.rosterService.removeBuddy(jid);
								}
							}
						}).show();
				return true;
			}
		});

		// Looks up user info on every bind. The avatar URL is serverHost followed by the returned
		// "picture" path.
		NetEngine.getUserInfo(username, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				super.onSuccess(response);
				if (!jid.equals(holder.name.getTag())) {
					return;
				}
				try {
					holder.picture = response.getString("picture");
					App.imageLoader.displayImage(NetEngine.serverHost
							+ holder.picture, holder.avatar,
							activity.imageOptions);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		return convertView;
	}

}
