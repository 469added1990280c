package com.brarenia.chat.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The roster calls XMPPService offers to bound activities, as a binder interface in the form of
 * IXMPPRosterCallback: Stub is the service side, asInterface gives the local object in the same
 * process and a Proxy otherwise.
 */
public interface IXMPPRosterService extends IInterface {

	int getRosterCount() throws RemoteException;

	void addBuddy(String jid) throws RemoteException;

	void addBuddyToGroup(String jid, String alias, String group) throws RemoteException;

	void removeBuddy(String jid) throws RemoteException;

	abstract class Stub extends Binder implements IXMPPRosterService {
		private static final String DESCRIPTOR = "com.brarenia.chat.service.IXMPPRosterService";
		static final int TRANSACTION_getRosterCount = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_addBuddy = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_addBuddyToGroup = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_removeBuddy = IBinder.FIRST_CALL_TRANSACTION + 3;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IXMPPRosterService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IXMPPRosterService) {
				return (IXMPPRosterService) local;
			}
			return new Proxy(binder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_getRosterCount:
				data.enforceInterface(DESCRIPTOR);
				int count = getRosterCount();
				reply.writeNoException();
				reply.writeInt(count);
				return true;
			case TRANSACTION_addBuddy:
				data.enforceInterface(DESCRIPTOR);
				addBuddy(data.readString());
				reply.writeNoException();
				return true;
			case TRANSACTION_addBuddyToGroup:
				data.enforceInterface(DESCRIPTOR);
				addBuddyToGroup(data.readString(), data.readString(), data.readString());
				reply.writeNoException();
				return true;
			case TRANSACTION_removeBuddy:
				data.enforceInterface(DESCRIPTOR);
				removeBuddy(data.readString());
				reply.writeNoException();
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IXMPPRosterService {
			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			private Parcel call(int code, String... args) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					for (String arg : args) {
						data.writeString(arg);
					}
					remote.transact(code, data, reply, 0);
					reply.readException();
					return reply;
				} finally {
					data.recycle();
				}
			}

			@Override
			public int getRosterCount() throws RemoteException {
				Parcel reply = call(TRANSACTION_getRosterCount);
				int count = reply.readInt();
				reply.recycle();
				return count;
			}

			@Override
			public void addBuddy(String jid) throws RemoteException {
				call(TRANSACTION_addBuddy, jid).recycle();
			}

			@Override
			public void addBuddyToGroup(String jid, String alias, String group) throws RemoteException {
				call(TRANSACTION_addBuddyToGroup, jid, alias, group).recycle();
			}

			@Override
			public void removeBuddy(String jid) throws RemoteException {
				call(TRANSACTION_removeBuddy, jid).recycle();
			}
		}
	}
}
