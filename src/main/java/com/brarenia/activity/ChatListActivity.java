/*
 * Shows one row per chat partner, holding the newest stored message from that partner, and opens
 * the conversation screen when a row is tapped. onCreate builds the service intent and connection
 * and fills ChatListAdapter from the ChatProvider content provider. onResume binds the XMPP roster
 * service and reloads the rows, and onPause unbinds it. RosterServiceConnection puts the bound
 * roster adapter into the activity's rosterService field. For each visible row, getView fills a
 * reused ViewHolder and starts a NetEngine.getUserInfo request; its AvatarResponseHandler loads
 * the avatar and records the picture path, which the click listener later passes to the
 * conversation screen.
 */
package com.brarenia.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.brarenia.chat.XMPPRosterServiceAdapter;
import com.brarenia.chat.service.XMPPService;
import com.brarenia.diabetes.R;
import android.net.Uri;
import android.view.View;
import com.brarenia.chat.chat.ChatConversationActivity;
import java.util.HashMap;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.engine.NetEngine;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.WeakHashMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.os.Build;
import android.os.IBinder;
import com.brarenia.chat.service.IXMPPRosterService;
import android.content.ContentResolver;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.brarenia.chat.data.ChatProvider;
import com.brarenia.util.Utils;
import java.util.ArrayList;
import java.util.List;

public class ChatListActivity extends ListActivity {
	XMPPRosterServiceAdapter rosterService;
	/**
	 * Shared by every avatar request, so images loaded through App.imageLoader are cached both in
	 * memory and on disc.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true).build();
	private ServiceConnection serviceConnection;
	private Intent serviceIntent;
	/**
	 * Built with the activity itself, which gives the adapter the activity's content resolver and
	 * resources and lets it call startActivity.
	 */
	private ChatListAdapter listAdapter = new ChatListAdapter(this);
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish() runs after super.onBackPressed(), then a left-in, right-out transition replaces
		// the default one.
		finish();
		overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_list);
		Log.i("activity.ChatListActivity", "called startXMPPService()");
		// Built once here and reused by every bindService call in onResume.
		serviceIntent = new Intent(this,XMPPService.class);
		serviceIntent.setAction("com.brarenia.XMPPSERVICE");
		serviceConnection = new RosterServiceConnection(this);
		// Loaded before setListAdapter so the list has rows on its first layout; onResume loads
		// them again.
		listAdapter.loadConversations();
		setListAdapter(listAdapter);
	}
	
	@Override
	protected void onPause() {
		super.onPause();		
		try {
			// Unbinding a connection that is not bound throws IllegalArgumentException, which is
			// caught and logged so that pausing does not crash.
			unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {			
			Log.e("activity.ChatListActivity",  "Service wasn't bound!");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// BIND_AUTO_CREATE creates the service if it is not running.
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		// Rows are reloaded each time the activity comes back to the front, so messages stored in
		// the meantime appear; notifyDataSetChanged makes the list redraw with them.
		listAdapter.loadConversations();
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * Static nested class that reaches the activity through an explicit reference rather than as
	 * an inner class.
	 */
	static class RosterServiceConnection implements ServiceConnection {
		private ChatListActivity activity;

		RosterServiceConnection(ChatListActivity cla) {
			this.activity=cla;
		}

		@Override
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public void onServiceConnected(ComponentName className,
				IBinder service) {
			Log.i("activity.ChatListActivity", "called onServiceConnected()");
			// Wraps the AIDL binder with Stub.asInterface; rosterService stays null until this
			// callback runs after bindService.
			activity.rosterService = new XMPPRosterServiceAdapter(
					IXMPPRosterService.Stub.asInterface(service));
			Log.i("activity.ChatListActivity",
					"getConnectionState(): "
							+ activity.rosterService.getRosterCount());
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Only logs; rosterService keeps its last value.
			Log.i("activity.ChatListActivity", "called onServiceDisconnected()");
		}
	}

	static class ChatListAdapter extends BaseAdapter {
		final ChatListActivity activity;
		/**
		 * Columns read by loadConversations; the selection also filters on _id.
		 */
		private final String[] columns = { "_id",
				"date", "from_me", "jid",
				"message", "read", "is_sharing" };

		/**
		 * Each map holds the keys date, uname, message, from_me and delivery_status; a map's index
		 * in this list is both its row position and its item id.
		 */
		private List<HashMap<String, Object>> conversations = new ArrayList<HashMap<String, Object>>();

		ChatListAdapter(ChatListActivity ca) {
			activity = ca;
		}

		public final void loadConversations() {
			// Cleared first, so repeated calls replace the rows instead of appending duplicates.
			conversations.clear();
			ContentResolver cr = activity.getContentResolver();
			// The selection keeps the rows whose date equals the maximum date for their jid, which
			// leaves each jid's latest message; messages at dates 10 and 20 for one jid leave only
			// the date-20 row. Two rows that share a jid's maximum date are both kept.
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
				// Utils.getShortMessage receives the raw text and a flag that is true when
				// is_sharing is 1.
				map.put("message",
						Utils.getShortMessage(
								cursor.getString(cursor
										.getColumnIndex("message")),
								cursor.getInt(cursor
										.getColumnIndex("is_sharing")) == 1));
				map.put("from_me",
						cursor.getInt(cursor
								.getColumnIndex("from_me")) == 1);
				// The read column is stored under the key delivery_status; getView treats 0 as
				// unread.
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
			// The row position doubles as the id, so ids change whenever loadConversations
			// reorders the rows.
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when no recycled view is passed in; otherwise the
			// ViewHolder stored as its tag is reused.
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.chat_list_item, null);
				holder = new ViewHolder(this, (byte) 0);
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
				holder = (ViewHolder) convertView.getTag();
			}

			HashMap<String, Object> map = conversations.get(position);
			// Cleared because a recycled holder may still carry the previous row's picture until
			// this row's avatar reply arrives.
			holder.picture = null;
			String uname = ((String) map.get("uname"));
			// Keeps the text before the first '@', so alice@host becomes alice. A jid without '@'
			// makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
			uname  = uname .substring(0, uname.indexOf("@"));
			holder.nameView.setText(uname );
			holder.messageView.setText((String) map.get("message"));
			// Only incoming messages with read 0 count as unread and get highlighted text and a
			// visible unread marker. Both branches set the color and the visibility because the
			// view may be recycled from a row in the other state.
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
			// A new listener on every bind captures this row's map and holder, so a recycled view
			// opens the row it currently shows.
			convertView.setOnClickListener(new ConversationClickListener(
					this, map, holder));
			// Every bind starts a new network request. The handler registers itself as the
			// holder's latest request, so replies for rows the view no longer shows are dropped.
			NetEngine.getUserInfo(uname, new AvatarResponseHandler(
					this, holder));
			return convertView;

		}

		static class ConversationClickListener implements View.OnClickListener {
			private HashMap map;
			private ViewHolder holder;
			private ChatListAdapter adapter;

			ConversationClickListener(ChatListAdapter adapter,
					HashMap map, ViewHolder holder) {
				this.adapter = adapter;
				this.map = map;
				this.holder = holder;
			}

			@Override
			public void onClick(View view) {
				Intent intent;
				ChatListActivity activity = adapter.activity;
				// Both the jid and the user name are the full uname value with its domain, not the
				// shortened text shown in the row.
				String jid = (String) map.get("uname");
				String userName = (String) map.get("uname");
				String message = (String) map.get("message");
				// Null when no avatar reply has been applied to this holder yet.
				String icon = holder.picture;
				intent = new Intent(activity, ChatConversationActivity.class);
				// The jid is passed as the intent's data URI.
				intent.setData(Uri.parse(jid));
				intent.putExtra(ChatConversationActivity.INTENT_EXTRA_USERNAME, userName);
				if (message != null) {
					intent.putExtra(ChatConversationActivity.INTENT_EXTRA_MESSAGE, message);
				}
				intent.putExtra("picture", icon);
				activity.startActivity(intent);
			}
		}

		static class AvatarResponseHandler extends
				JsonHttpResponseHandler {
			private ViewHolder holder;
			private ChatListAdapter adapter;
			// Latest request token per holder; only the reply matching the holder's current row applies.
			private static final WeakHashMap<ViewHolder, Object> latestRequest =
					new WeakHashMap<ViewHolder, Object>();
			/**
			 * A distinct object per handler, compared by reference in onSuccess. The map is
			 * static, so all handlers share it, and its weak keys let an entry go once its holder
			 * is collected.
			 */
			private final Object requestToken = new Object();

			AvatarResponseHandler(ChatListAdapter adapter,
					ViewHolder holder) {
				this.adapter = adapter;
				this.holder = holder;
				// Because registration happens in the constructor, the handler created last for a
				// holder replaces the tokens of earlier ones, and getView creates them in bind
				// order.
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
					// getString throws JSONException when the key is missing; that is caught below
					// and picture keeps the null set in getView.
					holder.picture = response.getString("picture");
					if (holder.picture != null) {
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

		/**
		 * Caches a row's child views and the avatar path found for that row; one instance lives as
		 * the tag of each inflated row view.
		 */
		static class ViewHolder {
			public ImageView avatarView;
			public TextView nameView;
			public ImageView unreadView;
			public TextView messageView;
			public String picture;

			private ViewHolder(
					ChatListAdapter adapter) {
			}

			/* synthetic */ViewHolder(
					ChatListAdapter adapter, byte b) {
				this(adapter);
			}
		}
	}
}
