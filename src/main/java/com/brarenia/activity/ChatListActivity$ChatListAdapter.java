package com.brarenia.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.chat.data.ChatProvider;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ChatListActivity$ChatListAdapter extends BaseAdapter {
	final ChatListActivity activity;
	/**
	 * Projection for the chats query. Every column read in loadConversations must be listed here,
	 * or getColumnIndex returns -1.
	 */
	private final String[] columns = { "_id",
			"date", "from_me", "jid",
			"message", "read", "is_sharing" };

	/**
	 * One map per conversation, holding date, uname (the jid), message summary, from_me and
	 * delivery_status.
	 */
	private List<HashMap<String, Object>> conversations = new ArrayList<HashMap<String, Object>>();

	ChatListActivity$ChatListAdapter(ChatListActivity ca) {
		activity = ca;
	}

	/**
	 * Rebuilds the list with one entry for each jid's latest message. The list is cleared first,
	 * so repeated calls do not duplicate rows.
	 */
	public final void loadConversations() {
		conversations.clear();
		ContentResolver cr = activity.getContentResolver();
		// Keeps rows whose date equals the newest date for their jid. Two messages that share that
		// newest date both appear, giving one jid two rows. No sort order is passed, so the
		// provider's default applies.
		Cursor cursor = cr
				.query(ChatProvider.CONTENT_URI,
						columns,
						"_id in (select _ID from chats left join (select jid, max(date) as last_date from chats group by jid) temp "
								+ "on chats.jid= temp.jid"
								+ " where chats.date = temp.last_date)", null,
						null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("date",
					cursor.getString(cursor
							.getColumnIndex("date")));
			map.put("uname",
					cursor.getString(cursor
							.getColumnIndex("jid")));
			map.put("message",
					Utils.getShortMessage(
							cursor.getString(cursor
									.getColumnIndex("message")),
							cursor.getInt(cursor
									.getColumnIndex("is_sharing")) == 1));
			map.put("from_me",
					cursor.getInt(cursor
							.getColumnIndex("from_me")) == 1);
			// The read column is stored under delivery_status, and getView treats 0 as unread.
			map.put("delivery_status",
					cursor.getInt(cursor
							.getColumnIndex("read")));
			conversations.add(map);
		}
		cursor.close();
	}

	public int getCount() {
		return conversations.size();
	}

	public Object getItem(int position) {
		return conversations.get(position);
	}

	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list is reloaded.
		return position;
	}

	/**
	 * Inflates a row and its holder only when no recycled view is given. The timeTv lookup result
	 * is not kept.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChatListActivity$ChatListAdapter$ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.chat_list_item, null);
			holder = new ChatListActivity$ChatListAdapter$ViewHolder(this, (byte) 0);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.avatarIv);
			holder.unreadView = (ImageView) convertView
					.findViewById(R.id.unreadIv);
			holder.nameView = (TextView) convertView.findViewById(R.id.nameTv);
			convertView.findViewById(R.id.timeTv);
			holder.messageView = (TextView) convertView
					.findViewById(R.id.messageTv);
			convertView.setTag(holder);
		} else {
			holder = (ChatListActivity$ChatListAdapter$ViewHolder) convertView.getTag();
		}

		HashMap<String, Object> map = conversations.get(position);
		holder.picture = null;
		String uname = ((String) map.get("uname"));
		// Shows the jid up to the first '@'. Every jid must contain '@'; otherwise indexOf returns
		// -1 and substring throws.
		uname  = uname .substring(0, uname.indexOf("@"));
		holder.nameView.setText(uname );
		holder.messageView.setText((String) map.get("message"));
		// The unread style applies only to incoming messages with read == 0. Both branches set
		// color and visibility because a recycled row keeps the previous row's state.
		if (!(Boolean) map.get("from_me")
				&& (Integer) map.get("delivery_status") == 0) {
			holder.messageView.setTextColor(activity.getResources().getColor(
					R.color.chat_list_item_message_unread));
			holder.unreadView.setVisibility(View.VISIBLE);
		} else {
			holder.messageView.setTextColor(activity.getResources().getColor(
					R.color.chat_list_item_message));
			holder.unreadView.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new ChatListActivity$ChatListAdapter$1(
				this, map, holder));
		// A user-info request goes out every time a row is bound, and the reply sets the avatar on
		// this holder.
		NetEngine.getUserInfo(uname, new ChatListActivity$ChatListAdapter$2(
				this, holder));
		return convertView;

	}

}
