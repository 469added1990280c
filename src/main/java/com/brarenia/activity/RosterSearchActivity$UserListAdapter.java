package com.brarenia.activity;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.bean.Users;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import java.util.ArrayList;
import java.util.List;

class RosterSearchActivity$UserListAdapter extends BaseAdapter {
	final RosterSearchActivity activity;
	List<Users> users;

	RosterSearchActivity$UserListAdapter(RosterSearchActivity activity) {
		this.users = new ArrayList<Users>();

		this.activity = activity;
	}

	/**
	 * Sends the current text of the name field. The handler below replaces users when the response
	 * arrives.
	 */
	public final void searchUsers() {
		NetEngine
				.searchUser(
						activity.chatterNameEditText.getText().toString(),
						50, 1, responseHandler);
	}

	private JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
		// Each response replaces the whole list. An entry missing uid, name, picture or
		// flag_status is skipped, and the rest still load.
		public void onSuccess(org.json.JSONArray response) {
			super.onSuccess(response);
			users.clear();
			for (int index = 0; index < response.length(); index++) {
				try {
					org.json.JSONObject user = (org.json.JSONObject) response
							.get(index);
					Users newUser = new Users(user.getString("uid"), user
							.getString("name"), user.getString("picture"),
							user.getString("flag_status"));

					users.add(newUser);
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}
			}
			notifyDataSetChanged();
		}
	};

	public int getCount() {
		return users.size();
	}

	public Object getItem(int i) {
		return users.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewGroup) {
		RosterSearchActivity$UserListAdapter$ViewHolder holder;

		final Users user = users.get(i);
		if (view == null) {
			view = View.inflate(activity, R.layout.chat_list_item, null);
			holder = new RosterSearchActivity$UserListAdapter$ViewHolder();
			holder.avatar = (ImageView) view
					.findViewById(R.id.avatarIv);
			holder.name = (TextView) view.findViewById(R.id.nameTv);
			view.findViewById(R.id.messageTv);
			holder.addFriendButton = (Button) view
					.findViewById(R.id.addFriendBt);
			view.setTag(holder);

			// Set only on inflation. Every row from this adapter shows the button, so recycled
			// rows keep it visible.
			holder.addFriendButton.setVisibility(View.VISIBLE);
		} else {
			holder = (RosterSearchActivity$UserListAdapter$ViewHolder) view
					.getTag();
		}

		// Rebound on every call so a recycled row adds the user it shows
		holder.addFriendButton
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// Does nothing, without a toast, until the roster service is bound and
						// connected.
						if ((activity.rosterService == null)
								|| (!activity.rosterService.isRosterReady())) {
							return;
						}
						boolean result = false;
						try {
							// Passes the jid username@localhost, then the username and "brarenia".
							activity.rosterService.addBuddyToGroup(
									user.username + "@localhost",
									user.username, "brarenia");
							result = true;
						} catch (RemoteException e) {

						}
						// The failure message appears only when a RemoteException was thrown.
						MyToast.toast(
								activity,
								result ? R.string.request_sent
										: R.string.request_sending_failed,
								Toast.LENGTH_SHORT);
					}
				});

		String pictureUrl = NetEngine.serverHost + user.img_url;
		App.imageLoader.displayImage(pictureUrl, holder.avatar,
				activity.imageOptions);

		holder.name.setText(user.username);

		return view;
	}

}
