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

/**
 * 聊天对象列表
 */
public class RosterListActivity extends ListActivity implements View.OnClickListener {

    // Views bound by ButterKnife in onCreate
    Button backButton;

    LinearLayout gotoSearchButton;

    LinearLayout rosterSubscribeButton;

    TextView subscribingCountView;

    /**
     * Note that positions are not regarded as of use.
     */
    static final String[] projection = new String[]{"_id", "jid",
            "alias", "status_mode", "status_message"};

    private ServiceConnection serviceConnection;

    private Intent serviceIntent;

    XMPPRosterServiceAdapter rosterService;

    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();

    /**
     * rosterItems is initialised after this adapter is built. That works only because the adapter
     * first touches the list in reload, which runs from onCreate.
     */
    private RosterListActivity$RosterListAdapter rosterAdapter = new RosterListActivity$RosterListAdapter(this);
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

        // Must follow setContentView. The injector throws if any of the four bound views is
        // missing from roster_list.
        ButterKnife.inject(this);
        Log.i("activity.RosterListActivity", "called startXMPPService()");
        serviceIntent = new Intent(this, XMPPService.class);
        serviceIntent.setAction("com.brarenia.XMPPSERVICE");
        serviceConnection = new ServiceConnection() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i("activity.RosterListActivity", "called onServiceConnected()");
                // rosterService stays null until this runs, so code using it before the first
                // connection sees null.
                rosterService = new XMPPRosterServiceAdapter(IXMPPRosterService.Stub.asInterface(service));
                Log.i("activity.RosterListActivity", "getConnectionState(): " + rosterService.getRosterCount());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i("activity.RosterListActivity", "called onServiceDisconnected()");
            }
        };

        // Loaded here for the first layout. onResume, which runs right after onCreate, reloads and
        // notifies again.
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
            // Pairs with bindService in onResume. The catch covers a pause with no matching bind.
            unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            Log.e("activity.RosterListActivity", "Service wasn't bound!");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);


        // Counts pending incoming subscription requests, rows in that group with status_mode 0.
        // Only the row count is used, so the projection is a constant column.
        Cursor subscibingCounter = getContentResolver().query(RosterProvider.CONTENT_URI,
                new String[]{"1"}, "roster_group = ? and status_mode = 0", new String[]{"brarenia_subscribe_in"}, null);
        // With zero pending requests the label is cleared.
        if (subscibingCounter.getCount() != 0) {
            subscribingCountView.setText("("+subscibingCounter.getCount() + ")");
        } else {
            subscribingCountView.setText("");
        }
        subscibingCounter.close();

        rosterAdapter.reload();
        rosterAdapter.notifyDataSetChanged();
    }
}
