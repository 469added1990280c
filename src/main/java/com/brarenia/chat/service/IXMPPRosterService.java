package com.brarenia.chat.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The roster calls XMPPService offers to bound activities. The service runs in the app's own
 * process, so Stub is the binder it returns and asInterface gives that same object back.
 */
public interface IXMPPRosterService extends IInterface {

	int getRosterCount() throws RemoteException;

	void addBuddy(String jid) throws RemoteException;

	void addBuddyToGroup(String jid, String alias, String group) throws RemoteException;

	void removeBuddy(String jid) throws RemoteException;

	abstract class Stub extends Binder implements IXMPPRosterService {
		private static final String DESCRIPTOR = "com.brarenia.chat.service.IXMPPRosterService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IXMPPRosterService asInterface(IBinder binder) {
			return binder == null ? null : (IXMPPRosterService) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
