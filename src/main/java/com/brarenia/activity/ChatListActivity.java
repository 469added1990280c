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

public class ChatListActivity extends ListActivity {
	/**
	 * Set only by the service connection callback, so it stays null until the first bind
	 * completes.
	 */
	XMPPRosterServiceAdapter rosterService;
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true).build();
	private ServiceConnection serviceConnection;
	private Intent serviceIntent;
	/**
	 * Only stores this activity when built; the content resolver is first used when onCreate calls
	 * loadConversations.
	 */
	private ChatListActivity$ChatListAdapter listAdapter = new ChatListActivity$ChatListAdapter(this);
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_list);
		Log.i("activity.ChatListActivity", "called startXMPPService()");
		serviceIntent = new Intent(this,XMPPService.class);
		serviceIntent.setAction("com.brarenia.XMPPSERVICE");
		// Created once and reused for every bindService in onResume and unbindService in onPause.
		serviceConnection = new ChatListActivity$1(this);
		listAdapter.loadConversations();
		setListAdapter(listAdapter);
	}
	
	@Override
	protected void onPause() {
		super.onPause();		
		try {
			// Pairs with bindService in onResume. unbindService throws IllegalArgumentException
			// when this connection is not bound, which is logged and ignored.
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
		// Reloaded on every resume so changes made while paused appear; loadConversations clears
		// the list first.
		listAdapter.loadConversations();
		listAdapter.notifyDataSetChanged();
	}

}
