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

public class RosterSearchActivity extends ListActivity implements View.OnClickListener {

    // Views bound by ButterKnife in onCreate
    EditText chatterNameEditText;

    Button searchUserButton;

    Button backButton;

    private Intent serviceIntent;

    private ServiceConnection serviceConnection;

    private RosterSearchActivity$UserListAdapter userAdapter = new RosterSearchActivity$UserListAdapter(this);
    /**
     * RoundedBitmapDisplayer rounds avatar corners with a 20-pixel radius.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory()
            .cacheOnDisc().displayer(new RoundedBitmapDisplayer(20))
            .build();

    /**
     * Null until the service connects. The add-friend button checks for that before use.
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
        // Must follow setContentView. Throws if chatterNameEt, searchUserBt or backBt is missing.
        ButterKnife.inject(this);

        searchUserButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Runs a first search with whatever the name field holds at creation. Results arrive
        // asynchronously and replace the list.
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
        // Bound for the visible lifetime and unbound in onStop. The catch there covers stopping
        // without an active bind.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try{
            unbindService(serviceConnection);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }

    }
}
