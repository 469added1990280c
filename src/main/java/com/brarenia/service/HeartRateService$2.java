package com.brarenia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Answers a request-all broadcast by resending the current time and heart-rate broadcasts. Any
 * other action is ignored.
 */
class HeartRateService$2 extends BroadcastReceiver
{
    private HeartRateService service;

    HeartRateService$2(HeartRateService service)
    {
        this.service=service;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if ("com.brarenia.HeartRate.ACTION_REQUEST_ALL".equals(intent.getAction()))
            this.service.sendAllBroadcasts();
    }
}
