package com.brarenia.service;

import java.util.TimerTask;

/**
 * Runs once a second on the Timer thread and forwards elapsed seconds to the callback.
 */
class SportService$TimerTickTask extends TimerTask {

	private SportService service;
	SportService$TimerTickTask(SportService service){
		this.service = service;
	}
	@Override
    public void run() {
        if (service.callback != null) {
            service.callback.onTimeChanged(SportService.getElapsedSeconds());
        }
    }
}
