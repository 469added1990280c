package com.brarenia.activity;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.brarenia.chat.XMPPRosterServiceAdapter;
import com.brarenia.chat.service.IXMPPRosterService;

class ChatListActivity$1 implements ServiceConnection {
	private ChatListActivity activity;

	ChatListActivity$1(ChatListActivity cla) {
		this.activity=cla;
	}

	/**
	 * Wraps the raw binder in the roster adapter and stores it on the activity.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onServiceConnected(ComponentName className,
			IBinder service) {
		Log.i("activity.ChatListActivity", "called onServiceConnected()");
		activity.rosterService = new XMPPRosterServiceAdapter(
				IXMPPRosterService.Stub.asInterface(service));
		Log.i("activity.ChatListActivity",
				"getConnectionState(): "
						+ activity.rosterService.getRosterCount());
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// rosterService is not cleared here, so it keeps the last adapter until the next connect.
		Log.i("activity.ChatListActivity", "called onServiceDisconnected()");
	}
}
