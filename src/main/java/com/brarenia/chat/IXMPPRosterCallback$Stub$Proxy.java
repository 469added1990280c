package com.brarenia.chat;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IXMPPRosterCallback$Stub$Proxy implements IXMPPRosterCallback {
	private IBinder mRemote;

	IXMPPRosterCallback$Stub$Proxy(IBinder remote) {
		super();
		this.mRemote = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.mRemote;
	}

	@Override
	public final void onRosterChanged(boolean firstFlag, boolean secondFlag)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int value;
		try {
			// Must be written first; Stub.onTransact checks it with enforceInterface.
			data.writeInterfaceToken("com.brarenia.chat.IXMPPRosterCallback");
			if (firstFlag) {
				value = 1;
			} else {
				value = 0;
			}

			data.writeInt(value);
			if (secondFlag) {
				value = 1;
			} else {
				value = 0;
			}

			data.writeInt(value);
			// Flags 0 makes the call synchronous, so it waits for the reply.
			this.mRemote.transact(1, data, reply, 0);
			// Rethrows an exception raised on the remote side.
			reply.readException();
		} finally {
			// Runs even when transact throws, so both parcels are always returned to the pool.
			reply.recycle();
			data.recycle();
		}

	}

}
