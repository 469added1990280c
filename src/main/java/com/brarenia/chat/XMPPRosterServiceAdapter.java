/*
 * Wraps a roster service binder and gives each method its own way of handling a RemoteException.
 * The count falls back to 0, removal logs the exception and carries on, and the two add methods
 * rethrow it to the caller.
 */
package com.brarenia.chat;

import android.os.RemoteException;
import android.util.Log;

import com.brarenia.chat.service.IXMPPRosterService;

public class XMPPRosterServiceAdapter {
	public XMPPRosterServiceAdapter(IXMPPRosterService rosterService) {
		super();
		Log.i("chat.XMPPRSAdapter", "New XMPPRosterServiceAdapter construced");
		this.rosterService = rosterService;
	}

	public final int getRosterCount() {
		int count;
		try {
			count = this.rosterService.getRosterCount();
		} catch (RemoteException e) {
			e.printStackTrace();
			// A failed call reports an empty roster, which also makes isRosterReady false.
			count = 0;
		}

		return count;
	}

	private IXMPPRosterService rosterService;

	public final void addBuddy(String buddy) throws RemoteException {
		try {
			this.rosterService.addBuddy(buddy);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw e;
		}

	}

	public final void addBuddyToGroup(String buddy, String name, String group) throws RemoteException {
		try {
			this.rosterService.addBuddyToGroup(buddy, name, group);
		} catch (RemoteException e) {
			// rethrow throws e itself, so the throw keyword here only satisfies the compiler.
			throw rethrow(e);
		}

	}

	public final void removeBuddy(String buddy) {
		try {
			this.rosterService.removeBuddy(buddy);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	public final boolean isRosterReady() {
		boolean ready;
		// Ready only when the count is exactly 2.
		if (this.getRosterCount() == 2) {
			ready = true;
		} else {
			ready = false;
		}

		return ready;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original exception passes through without being
		// wrapped.
		throw (T) thrown;
	}
}
