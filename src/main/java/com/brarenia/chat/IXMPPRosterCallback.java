/*
 * Binder interface that lets one process tell another that the roster changed, passing two flags.
 * Stub is the receiving side, and asInterface returns the local object when the binder is in the
 * same process, otherwise a Proxy. The Proxy writes the interface token and both flags as ints
 * into a Parcel and sends transaction 1. Stub.onTransact checks the token, reads the ints back in
 * the same order and calls onRosterChanged.
 */
package com.brarenia.chat;

import android.os.IInterface;
import android.os.RemoteException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Binder;

public interface IXMPPRosterCallback extends IInterface {

	public void onRosterChanged(boolean firstFlag, boolean secondFlag) throws RemoteException;

	public static abstract class Stub extends Binder implements
			IXMPPRosterCallback {
		public Stub() {
			// Registers this object under the descriptor so that queryLocalInterface finds it when
			// called in-process.
			attachInterface(this, "com.brarenia.chat.IXMPPRosterCallback");
		}

		public static IXMPPRosterCallback asInterface(
				IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface iin = binder
					.queryLocalInterface("com.brarenia.chat.IXMPPRosterCallback");
			return (iin == null || !(iin instanceof IXMPPRosterCallback)) ? ((IXMPPRosterCallback) new Proxy(
					binder))
					: ((IXMPPRosterCallback) iin);
		}

		@Override
		public boolean onTransact(int code, Parcel data,
				Parcel reply, int flags) throws RemoteException {
			boolean result = true;
			switch (code) {
			case 1:
				data.enforceInterface("com.brarenia.chat.IXMPPRosterCallback");
				boolean firstFlag;
				// Any nonzero int is true, and the read order must match the Proxy's write order.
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
			// Replies with the descriptor string so a caller can check which interface the binder
			// implements.
			case 1598968902:
				reply.writeString("com.brarenia.chat.IXMPPRosterCallback");
				return result;
			default:
				return super.onTransact(code, data, reply, flags);
			}
		}

		static class Proxy implements IXMPPRosterCallback {
			private IBinder mRemote;

			Proxy(IBinder remote) {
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
					// Flag 0 makes the call wait for the reply, and readException rethrows any
					// exception the remote side wrote into it.
					this.mRemote.transact(1, data, reply, 0);
					reply.readException();
				} finally {
					// Recycling in finally returns both parcels to the pool even when transact
					// throws.
					reply.recycle();
					data.recycle();
				}

			}

		}
	}
}
