package com.brarenia.chat.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.IBinder;

import com.brarenia.chat.data.RosterProvider;

/**
 * Local stand-in for the XMPP chat service: no XMPP server is reached. Bound activities get an
 * IXMPPRosterService whose roster calls act on the local roster of RosterProvider, so buddies
 * added here are listed by the roster screens.
 */
public class XMPPService extends Service {

	private final IXMPPRosterService.Stub roster = new IXMPPRosterService.Stub() {

		/**
		 * The callers read this as the connection state (they log it as getConnectionState() and
		 * take 2 as connected, isRosterReady); the roster kept on the device is always there.
		 */
		@Override
		public int getRosterCount() {
			return 2;
		}

		@Override
		public void addBuddy(String jid) {
			addBuddyToGroup(jid, jid, "");
		}

		@Override
		public void addBuddyToGroup(String jid, String alias, String group) {
			ContentValues values = new ContentValues();
			values.put("alias", alias);
			values.put("roster_group", group);
			if (getContentResolver().update(RosterProvider.CONTENT_URI, values, "jid = ?", new String[] { jid }) == 0) {
				values.put("jid", jid);
				values.put("status_mode", 0);
				values.put("status_message", "");
				getContentResolver().insert(RosterProvider.CONTENT_URI, values);
			}
		}

		@Override
		public void removeBuddy(String jid) {
			getContentResolver().delete(RosterProvider.CONTENT_URI, "jid = ?", new String[] { jid });
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return roster;
	}
}
