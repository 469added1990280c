package com.brarenia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brarenia.service.HeartRateService$LocalBinder;

/**
 * Keeps the bound heart-rate service for connectDevice/disconnectDevice and starts it as soon as
 * it is bound.
 */
class MainActivity1$8 implements ServiceConnection {

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		MainActivity1.heartRateService = ((HeartRateService$LocalBinder) service).getService();
		MainActivity1.heartRateService.initialize();
		MainActivity1.heartRateService.start();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		MainActivity1.heartRateService = null;
	}
}
