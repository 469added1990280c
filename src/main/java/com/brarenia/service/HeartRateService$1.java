package com.brarenia.service;

import java.util.TimerTask;

/**
 * Runs every second as scheduled in onCreate. It counts and broadcasts session seconds only while
 * the state is 2.
 */
class HeartRateService$1 extends TimerTask
{
    private HeartRateService service;

    HeartRateService$1(HeartRateService service)
    {
        this.service=service;
    }

    @Override
    public void run()
    {
        if (this.service.state == 2)
        {
            service.heartRateSeconds = (1 + service.heartRateSeconds);
            this.service.broadcastHeartRateTime();
        }
    }
}
