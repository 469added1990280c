package com.brarenia.service;

import android.os.Binder;

/**
 * Returns the service object itself, so it works only for clients in the same process.
 */
public class HeartRateService$LocalBinder extends Binder
{
    private HeartRateService service;

    public HeartRateService$LocalBinder(HeartRateService service)
    {
        this.service=service;
    }

    public final HeartRateService getService()
    {
        return this.service;
    }
}
