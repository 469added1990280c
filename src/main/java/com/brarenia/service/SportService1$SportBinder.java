package com.brarenia.service;

import android.os.Binder;

/**
 * In-process binder. Clients call getService for direct access to the service.
 */
public class  SportService1$SportBinder extends Binder{
    private SportService1 service;

    public SportService1$SportBinder(SportService1 service) {
        this.service = service;
    }

    public final SportService1 getService() {
        return this.service;
    }
}
