package com.brarenia.service;

import android.os.Binder;

/**
 * Returns the service object itself, so it works only for clients in the same process.
 */
public class OldHeartRateService$HeartRateBinder extends Binder
{
    private OldHeartRateService service;

    public OldHeartRateService$HeartRateBinder(OldHeartRateService service)
    {
        this.service=service;
    }

    public final OldHeartRateService getService()
    {
        return this.service;
    }
}
