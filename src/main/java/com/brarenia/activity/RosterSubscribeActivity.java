/*
 * Shows incoming contact requests read from the roster content provider and lets the user accept
 * them. onCreate fills rosterItems through the inner adapter, and every adapter call reads that
 * same list. The roster service is bound in onStart and released in onStop, and rosterService
 * stays null until the connection callback fires. Each row fetches the requester's avatar over
 * HTTP. Accepting a request calls the service, then rereads the provider and redraws the list.
 */
package com.brarenia.activity;

import android.annotation.TargetApi;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.brarenia.App;
import com.brarenia.chat.XMPPRosterServiceAdapter;
import com.brarenia.chat.data.RosterProvider;
import com.brarenia.chat.service.IXMPPRosterService;
import com.brarenia.chat.service.XMPPService;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists incoming subscription requests (roster rows in group "brarenia_subscribe_in") and lets the
 * user accept them through the roster service, which is bound only between onStart and onStop.
 */
public class RosterSubscribeActivity extends ListActivity implements
		OnClickListener {

	/**
	 * Columns requested from the roster provider; loadRoster reads jid, alias and status_mode from
	 * them by name.
	 */
	static final String[] projection = new String[] { "_id", "jid", "alias",
			"status_mode" };

	/**
	 * Rows of the latest query, one map per requester keyed by column name; loadRoster clears and
	 * refills this list in place, so the adapter keeps working on the same object.
	 */
	List<HashMap<String, String>> rosterItems = new ArrayList<HashMap<String, String>>();

	private RosterListAdapter rosterAdapter = new RosterListAdapter(this);

	@InjectView(R.id.backBt)
	Button backBt;

	private Intent serviceIntent;
	private ServiceConnection serviceConnection;
	/**
	 * Null until onServiceConnected runs, so the accept handler checks it before each use.
	 */
	public XMPPRosterServiceAdapter rosterService;

	/**
	 * Avatars are cached in memory and on disk, so a row drawn again can reuse an image that was
	 * already loaded.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory()
			.cacheOnDisc()
			.build();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBt:
			finish();
			break;
		case R.id.searchUserBt:
			this.rosterAdapter.loadRoster();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roster_subscribe);
		ButterKnife.inject(this);
		// Rows are loaded before the adapter is attached, so the first layout pass already sees
		// the full list.
		rosterAdapter.loadRoster();
		this.setListAdapter(rosterAdapter);
		// The intent and connection are built once here and reused by onStart and onStop.
		serviceIntent = new Intent(this, XMPPService.class);
		serviceIntent.setAction("com.brarenia.XMPPSERVICE");
		serviceConnection = new ServiceConnection() {
			@TargetApi(11)
			@Override
			public void onServiceConnected(ComponentName name,
					IBinder iservice) {
				// Wraps the raw binder in the adapter class; until this runs, accept clicks report
				// failure.
				rosterService = new XMPPRosterServiceAdapter(
						IXMPPRosterService.Stub.asInterface(iservice));
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		backBt.setOnClickListener(this);
	}

	protected void onStart() {
		super.onStart();
		// BIND_AUTO_CREATE starts the service if needed; the connection callback arrives later, so
		// rosterService can still be null right after this call.
		bindService(this.serviceIntent, this.serviceConnection,
				BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// unbindService throws IllegalArgumentException when the connection is not registered;
		// catching it lets onStop finish either way.
		try {
			unbindService(this.serviceConnection);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

	}

	class RosterListAdapter extends BaseAdapter {

		final RosterSubscribeActivity activity;

		RosterListAdapter(RosterSubscribeActivity activity) {
			this.activity = activity;
		}

		/**
		 * Clears rosterItems, then queries rows whose roster_group is brarenia_subscribe_in
		 * ordered by status_mode, so pending requests (0) come before accepted ones (1). The
		 * cursor is closed after the loop. Callers must call notifyDataSetChanged themselves for a
		 * shown list to redraw.
		 */
		public final void loadRoster() {
			this.activity.rosterItems.clear();
			Cursor cursor = this.activity
					.getContentResolver()
					.query(RosterProvider.CONTENT_URI,
							RosterSubscribeActivity.projection, "roster_group = ?",
							new String[] { "brarenia_subscribe_in" },
							"status_mode");
			while (cursor.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("jid", cursor.getString(cursor.getColumnIndex("jid")));
				map.put("alias",
						cursor.getString(cursor.getColumnIndex("alias")));
				map.put("status_mode",
						cursor.getString(cursor.getColumnIndex("status_mode")));
				this.activity.rosterItems.add(map);
			}
			cursor.close();
		}

		@Override
		public int getCount() {
			return this.activity.rosterItems.size();
		}

		@Override
		public Object getItem(int position) {
			return this.activity.rosterItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids, so an id shifts whenever loadRoster changes the row order.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ViewHolder viewHolder;
			// A new view is inflated and its child views are cached in a holder; recycled views
			// reuse the holder stored in their tag.
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.chat_list_item,
						null);
				viewHolder = new ViewHolder();
				viewHolder.avatar = (ImageView) convertView
						.findViewById(R.id.avatarIv);
				viewHolder.name = (TextView) convertView
						.findViewById(R.id.nameTv);
				convertView.findViewById(R.id.messageTv);
				viewHolder.added = (TextView) convertView
						.findViewById(R.id.addedTv);
				viewHolder.agreeButton = (Button) convertView
						.findViewById(R.id.agreeBt);
				viewHolder.ignoreButton = (Button) convertView
						.findViewById(R.id.ignoreBt);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			HashMap<String, String> item = this.activity.rosterItems.get(position);
			final String jid = item.get("jid");
			final String alias = item.get("alias");
			viewHolder.name.setText(alias);
			NetEngine.getUserInfo(
					alias,
					viewHolder.request = new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, JSONObject json) {
							super.onSuccess(statusCode, json);
							// This response belongs to a row the view no longer shows, so it is
							// dropped rather than drawing another requester's avatar.
							if (viewHolder.request != this) {
								return;
							}
							try {
								viewHolder.picture = json.getString("picture");
								// The picture field is a path that is appended to serverHost to
								// form the image address.
								App.imageLoader.displayImage(NetEngine.serverHost + viewHolder.picture,
										viewHolder.avatar,
										RosterSubscribeActivity.this.imageOptions);
							} catch (JSONException ex) {
								ex.printStackTrace();
							}
						}
					});
			// status_mode must hold an integer string, or parseInt throws. 0 is a pending request
			// that shows the accept and ignore buttons. 1 is an accepted one that shows the added
			// label. Other values keep whatever visibility the recycled view had.
			switch (Integer.parseInt(item.get("status_mode"))) {
			case 0:
				viewHolder.agreeButton.setVisibility(View.VISIBLE);
				viewHolder.ignoreButton.setVisibility(View.VISIBLE);
				viewHolder.added.setVisibility(View.GONE);
				viewHolder.agreeButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						boolean success = false;
						try {
							// If addBuddy throws, addBuddyToGroup is skipped and the
							// toast reports failure.
							if (activity.rosterService != null) {
								activity.rosterService.addBuddy(jid);
								// The requester is placed in the brarenia group under their alias.
								activity.rosterService.addBuddyToGroup(jid, alias, "brarenia");
								success = true;
							}
						} catch (RemoteException e) {
						}
						MyToast.toast(
								activity,
								success ? R.string.request_sent
										: R.string.request_sending_failed, Toast.LENGTH_SHORT);
						// Rereading and notifying makes an accepted row redraw with its new
						// status_mode.
						loadRoster();
						notifyDataSetChanged();
					}
				});
				break;
			case 1:
				viewHolder.agreeButton.setVisibility(View.GONE);
				viewHolder.ignoreButton.setVisibility(View.GONE);
				viewHolder.added.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
			return convertView;
		}

		/**
		 * Caches a row's child views plus its last picture path and pending request, so recycled
		 * rows skip findViewById and can drop stale responses.
		 */
		class ViewHolder {
			public ImageView avatar;
			public TextView name;
			public TextView added;
			public Button agreeButton;
			public Button ignoreButton;
			public String picture;
			public JsonHttpResponseHandler request;
		}

	}

}
