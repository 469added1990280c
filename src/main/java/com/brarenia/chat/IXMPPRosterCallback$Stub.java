package com.brarenia.chat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IXMPPRosterCallback$Stub extends Binder implements
		IXMPPRosterCallback {
	public IXMPPRosterCallback$Stub() {
		// Lets queryLocalInterface return this object, so same-process callers skip parceling.
		attachInterface(this, "com.brarenia.chat.IXMPPRosterCallback");
	}

	public static IXMPPRosterCallback asInterface(
			IBinder binder) {
		// A null binder gives null instead of a proxy.
		if (binder == null) {
			return null;
		}
		IInterface iin = binder
				.queryLocalInterface("com.brarenia.chat.IXMPPRosterCallback");
		// Callers in another process get a Proxy that marshals through transact.
		return (iin == null || !(iin instanceof IXMPPRosterCallback)) ? ((IXMPPRosterCallback) new IXMPPRosterCallback$Stub$Proxy(
				binder))
				: ((IXMPPRosterCallback) iin);
	}

	@Override
	public boolean onTransact(int code, Parcel data,
			Parcel reply, int flags) throws RemoteException {
		boolean result = true;
		switch (code) {
		case 1:
			// Throws SecurityException if the token differs from the one the Proxy wrote.
			data.enforceInterface("com.brarenia.chat.IXMPPRosterCallback");
			boolean firstFlag;
			// Reads in the same order the Proxy writes; any nonzero int counts as true.
			if (data.readInt() != 0) {
				firstFlag = true;
			} else {
				firstFlag = false;
			}

			boolean secondFlag;
			if (data.readInt() != 0) {
				secondFlag = true;
			} else {
				secondFlag = false;
			}

			this.onRosterChanged(firstFlag, secondFlag);
			reply.writeNoException();
			return result;
		// Answers the standard Binder interface-descriptor query (IBinder.INTERFACE_TRANSACTION).
		case 1598968902:
			reply.writeString("com.brarenia.chat.IXMPPRosterCallback");
			return result;
		default:
			return super.onTransact(code, data, reply, flags);
		}
	}
}
