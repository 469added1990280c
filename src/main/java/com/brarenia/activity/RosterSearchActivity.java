/*
 * Searches users by name over the network and lets the user send a friend request to a result.
 * onCreate binds the views and starts a first search with whatever the name field holds. A search
 * button runs further searches, and each response replaces the adapter's users list. The XMPP
 * service is bound in onStart and unbound in onStop. The add button on each row uses rosterService
 * and only works once the service is connected and its roster is ready.
 */
package com.brarenia.activity;

import android.annotation.TargetApi;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarenia.chat.XMPPRosterServiceAdapter;
import com.brarenia.chat.service.IXMPPRosterService;
import com.brarenia.chat.service.XMPPService;
import com.brarenia.diabetes.R;
import android.widget.ImageView;
import android.widget.TextView;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.bean.Users;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;
import java.util.ArrayList;
import java.util.List;

public class RosterSearchActivity extends ListActivity implements View.OnClickListener {

    // Views bound by ButterKnife in onCreate
    EditText chatterNameEditText;

    Button searchUserButton;

    Button backButton;

    private Intent serviceIntent;

    private ServiceConnection serviceConnection;

    private UserListAdapter userAdapter = new UserListAdapter(this);
    /**
     * Avatars are drawn with rounded corners of radius 20 and cached in memory and on disc.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory()
            .cacheOnDisc().displayer(new RoundedBitmapDisplayer(20))
            .build();

    /**
     * Null until onServiceConnected runs after the bind in onStart.
     */
    public XMPPRosterServiceAdapter rosterService;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBt:
                finish();
                break;
            case R.id.searchUserBt:
                userAdapter.searchUsers();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.roster_search);
        ButterKnife.inject(this);

        searchUserButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Runs after ButterKnife.inject, because searchUsers reads chatterNameEditText.
        userAdapter.searchUsers();
        setListAdapter(userAdapter);

        serviceIntent = new Intent(this, XMPPService.class);
        serviceIntent.setAction("com.brarenia.XMPPSERVICE");
        serviceConnection = new ServiceConnection() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                rosterService = new XMPPRosterServiceAdapter(IXMPPRosterService.Stub.asInterface(service));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding here, paired with the unbind in onStop, keeps the service bound while the
        // activity is visible.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try{
            // An unbind without a matching bind throws IllegalArgumentException, which is caught
            // here.
            unbindService(serviceConnection);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }

    }

    /**
     * Holds the current search results in users; each new response replaces them.
     */
    static class UserListAdapter extends BaseAdapter {
    	final RosterSearchActivity activity;
    	List<Users> users;

    	UserListAdapter(RosterSearchActivity activity) {
    		this.users = new ArrayList<Users>();

    		this.activity = activity;
    	}

    	public final void searchUsers() {
    		// Sends the current text of the name field with the fixed arguments 50 and 1. The
    		// reply arrives asynchronously in responseHandler.
    		NetEngine
    				.searchUser(
    						activity.chatterNameEditText.getText().toString(),
    						50, 1, responseHandler);
    	}

    	private JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
    		public void onSuccess(org.json.JSONArray response) {
    			super.onSuccess(response);
    			// Clears before filling, so each response replaces the results rather than adding
    			// to them.
    			users.clear();
    			for (int index = 0; index < response.length(); index++) {
    				try {
    					org.json.JSONObject user = (org.json.JSONObject) response
    							.get(index);
    					// An entry missing any of the four keys throws JSONException and is
    					// skipped; the rest of the array is still added.
    					Users newUser = new Users(user.getString("uid"), user
    							.getString("name"), user.getString("picture"),
    							user.getString("flag_status"));

    					users.add(newUser);
    				} catch (org.json.JSONException e) {
    					e.printStackTrace();
    				}
    			}
    			// Refreshes the list even when every entry failed, which shows an empty list.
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
    		ViewHolder holder;

    		final Users user = users.get(i);
    		if (view == null) {
    			view = View.inflate(activity, R.layout.chat_list_item, null);
    			holder = new ViewHolder();
    			holder.avatar = (ImageView) view
    					.findViewById(R.id.avatarIv);
    			holder.name = (TextView) view.findViewById(R.id.nameTv);
    			view.findViewById(R.id.messageTv);
    			holder.addFriendButton = (Button) view
    					.findViewById(R.id.addFriendBt);
    			view.setTag(holder);

    			// Set only on inflation; recycled rows were made visible when they were first
    			// created.
    			holder.addFriendButton.setVisibility(View.VISIBLE);
    		} else {
    			holder = (ViewHolder) view
    					.getTag();
    		}

    		// Rebound on every call so a recycled row adds the user it shows
    		holder.addFriendButton
    				.setOnClickListener(new View.OnClickListener() {
    					public void onClick(View view) {
    						// Ignores the click while the service is unbound or its roster is not
    						// ready, with no feedback to the user.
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
    						// The toast reports only whether the remote call returned without
    						// RemoteException, not whether the other user accepted.
    						MyToast.toast(
    								activity,
    								result ? R.string.request_sent
    										: R.string.request_sending_failed,
    								Toast.LENGTH_SHORT);
    					}
    				});

    		// The avatar URL is the server host followed by the user's img_url as given.
    		String pictureUrl = NetEngine.serverHost + user.img_url;
    		App.imageLoader.displayImage(pictureUrl, holder.avatar,
    				activity.imageOptions);

    		holder.name.setText(user.username);

    		return view;
    	}

        static class ViewHolder {
        	public ImageView avatar;

        	public Button addFriendButton;
        	public TextView name;
        }
    }
}
