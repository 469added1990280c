/*
 * Lists chat contacts from RosterProvider and opens a conversation, a search screen or the
 * subscribe-request screen from it. The activity binds XMPPService in onResume and unbinds it in
 * onPause; rosterService is filled in asynchronously when the binding connects and is used only to
 * remove a contact on long press. onResume also counts incoming subscription requests for the
 * header label and reloads the list. The nested adapter reads the provider into the activity's
 * rosterItems list and renders each row. Each row fetches an avatar URL over the network, and a
 * jid tag on the row's name view drops replies meant for a recycled row.
 */
package com.brarenia.activity;

import android.annotation.TargetApi;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.brarenia.chat.XMPPRosterServiceAdapter;
import com.brarenia.chat.data.RosterProvider;
import com.brarenia.chat.service.IXMPPRosterService;
import com.brarenia.chat.service.XMPPService;
import com.brarenia.diabetes.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.widget.ImageView;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.chat.chat.ChatConversationActivity;
import com.brarenia.engine.NetEngine;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天对象列表
 */
public class RosterListActivity extends ListActivity implements View.OnClickListener {

    // Views bound by ButterKnife in onCreate
    Button backButton;

    LinearLayout gotoSearchButton;

    LinearLayout rosterSubscribeButton;

    /**
     * Shows the number of pending incoming subscription requests, or nothing when there are none.
     */
    TextView subscribingCountView;

    /**
     * Note that positions are not regarded as of use.
     */
    static final String[] projection = new String[]{"_id", "jid",
            "alias", "status_mode", "status_message"};

    /**
     * Created in onCreate and reused for every bind and unbind, so unbindService receives the same
     * connection object that bindService registered.
     */
    private ServiceConnection serviceConnection;

    private Intent serviceIntent;

    /**
     * Null until the first onServiceConnected callback; code using it checks for null first.
     */
    XMPPRosterServiceAdapter rosterService;

    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();

    /**
     * Built during field initialization with this activity, before onCreate runs. It only keeps
     * the reference here, and reload runs later in onCreate, so no Context method is called too
     * early.
     */
    private RosterListAdapter rosterAdapter = new RosterListAdapter(this);
    /**
     * Shared backing store that the adapter fills and reads. It holds one map per contact with the
     * keys "jid" and "alias".
     */
    List<HashMap<String, String>> rosterItems = new ArrayList<HashMap<String, String>>();


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBt:
                finish();
                break;
            case R.id.gotoSearchBt:
                Intent intent = new Intent(this, RosterSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.rosterSubscribeBt:
                Intent intent1 = new Intent(this, RosterSubscribeActivity.class);
                startActivity(intent1);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roster_list);

        // Must precede the setOnClickListener calls below, because the view fields are null until
        // injection.
        ButterKnife.inject(this);
        Log.i("activity.RosterListActivity", "called startXMPPService()");
        serviceIntent = new Intent(this, XMPPService.class);
        serviceIntent.setAction("com.brarenia.XMPPSERVICE");
        serviceConnection = new ServiceConnection() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i("activity.RosterListActivity", "called onServiceConnected()");
                rosterService = new XMPPRosterServiceAdapter(IXMPPRosterService.Stub.asInterface(service));
                Log.i("activity.RosterListActivity", "getConnectionState(): " + rosterService.getRosterCount());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i("activity.RosterListActivity", "called onServiceDisconnected()");
            }
        };

        // Loads the rows before the adapter is attached, so the list has content on first layout.
        rosterAdapter.reload();
        setListAdapter(rosterAdapter);

        backButton.setOnClickListener(this);
        gotoSearchButton.setOnClickListener(this);
        rosterSubscribeButton.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // onPause can run without a matching bind having registered; unbindService then throws
            // IllegalArgumentException, which is caught and logged here.
            unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            Log.e("activity.RosterListActivity", "Service wasn't bound!");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding here, paired with the unbind in onPause, means rosterService may be null for a
        // short time after each resume until onServiceConnected runs.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);


        // The projection "1" only gives the row count, i.e. roster rows in the
        // "brarenia_subscribe_in" group whose status_mode is 0.
        Cursor subscibingCounter = getContentResolver().query(RosterProvider.CONTENT_URI,
                new String[]{"1"}, "roster_group = ? and status_mode = 0", new String[]{"brarenia_subscribe_in"}, null);
        // With zero pending requests the label is cleared.
        if (subscibingCounter.getCount() != 0) {
            // For example, three matching rows show "(3)".
            subscribingCountView.setText("("+subscibingCounter.getCount() + ")");
        } else {
            subscribingCountView.setText("");
        }
        subscibingCounter.close();

        // Rereads the provider on every resume so contacts added or removed elsewhere appear.
        // notifyDataSetChanged refreshes the rows that are already laid out.
        rosterAdapter.reload();
        rosterAdapter.notifyDataSetChanged();
    }

    /**
     * Static nested adapter that holds its activity explicitly; all row data lives in
     * activity.rosterItems.
     */
    static class RosterListAdapter extends BaseAdapter {
    	final RosterListActivity activity;

    	RosterListAdapter(RosterListActivity activity) {
    		this.activity = activity;
    	}

    	public final void reload() {
    		// Clears the list first, so a repeated reload replaces the contacts rather than adding
    		// duplicates.
    		activity.rosterItems.clear();
    		// Selects every contact outside the incoming-subscription group, ordered by alias.
    		// Those requests are counted separately in onResume.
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

    	public long getItemId(int position) {
    		// The position doubles as the id, so ids are not stable across reloads.
    		return position;
    	}

    	public View getView(final int position, View convertView, ViewGroup parent) {
    		final ViewHolder holder;
    		// Inflates and caches child views only for a new row. Recycled rows reuse the holder
    		// stored in their tag.
    		if (convertView == null) {
    			convertView = View.inflate(activity, R.layout.chat_list_item, null);
    			holder = new ViewHolder();
    			holder.avatar = (ImageView) convertView
    					.findViewById(R.id.avatarIv);
    			holder.name = (TextView) convertView.findViewById(R.id.nameTv);
    			convertView.findViewById(R.id.timeTv);
    			convertView.findViewById(R.id.messageTv);
    			convertView.setTag(holder);
    		} else {
    			holder = (ViewHolder) convertView.getTag();
    		}

    		final String jid = activity.rosterItems.get(position).get(
    				"jid");
    		// Clears the avatar URL left by a previous use of this row, so a click before the new
    		// lookup finishes passes null rather than another contact's picture.
    		holder.picture = null;
    		// Marks which jid this row currently shows; the network callback below compares
    		// against this tag.
    		holder.name.setTag(jid);
    		// Shows the part of the jid before '@', e.g. "alice@host" becomes "alice". A jid
    		// without '@' makes indexOf return -1, and substring then throws.
    		final String username = jid.substring(0, jid.indexOf("@"));
    		holder.name.setText(username);

    		// Opens the conversation with the jid as both the intent data and the EXTRA_JID extra,
    		// plus the avatar URL if it has arrived.
    		convertView.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				Intent chatIntent = new Intent(activity,
    						ChatConversationActivity.class);
    				Uri userNameUri = Uri.parse(jid);
    				chatIntent.setData(userNameUri);
    				chatIntent.putExtra(ChatConversationActivity.EXTRA_JID, jid);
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
    							public void onClick(DialogInterface dialogInterface,
    												int i) {
    								// Before the service connects, the delete choice does nothing.
    								if (activity.rosterService != null) {
    									activity.rosterService.removeBuddy(jid);
    								}
    							}
    						}).show();
    				// Returning true consumes the long press, so the plain click listener does not
    				// also fire.
    				return true;
    			}
    		});

    		// A new user-info request is sent on every getView call, including when a row scrolls
    		// back into view.
    		NetEngine.getUserInfo(username, new JsonHttpResponseHandler() {
    			@Override
    			public void onSuccess(int statusCode, JSONObject response) {
    				super.onSuccess(response);
    				// If the row was recycled for another contact while the request was running,
    				// the reply is ignored so the wrong avatar is not shown.
    				if (!jid.equals(holder.name.getTag())) {
    					return;
    				}
    				try {
    					// A response without "picture" throws JSONException, which is caught; the
    					// row then keeps its previous image and a null picture.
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

        static class ViewHolder {
            public ImageView avatar;
            public TextView name;

            public String picture;
        }
    }
}
