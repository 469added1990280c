package com.brarenia.service;

import java.util.TimerTask;

/**
 * Runs once a second on the Timer thread and forwards elapsed seconds to the callback.
 */
class SportService1$TimerTickTask extends TimerTask {
	private SportService1 service;
	SportService1$TimerTickTask(SportService1 service){
		this.service = service;
	}
	@Override
    public void run() {
        if(this.service.callback != null) {
            this.service.callback.onTimeChanged(SportService1.getElapsedSeconds());
        }

    }
}
