package com.brarenia.chat;

import android.os.IInterface;
import android.os.RemoteException;

public interface IXMPPRosterCallback extends IInterface {

	/**
	 * Stub and Proxy pass both flags as ints, in this order.
	 */
	public void onRosterChanged(boolean firstFlag, boolean secondFlag) throws RemoteException;
}
