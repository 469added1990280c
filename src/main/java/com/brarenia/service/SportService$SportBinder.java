package com.brarenia.service;

import android.os.Binder;

/**
 * In-process binder. Clients call getService for direct access to the service.
 */
public class SportService$SportBinder extends Binder {
	private SportService service;
    public SportService$SportBinder(SportService service) {
		super();
		this.service = service;
	}

	public final SportService getService() {
        return this.service;
    }
}
