package com.brarenia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brarenia.service.HeartRateClassicService;
import com.brarenia.service.HeartRateService$LocalBinder;

/**
 * Keeps the bound heart-rate service for connectDevice/disconnectDevice and connects the chosen
 * strap as soon as it is bound.
 */
class MainActivity1$8 implements ServiceConnection {

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		MainActivity1.heartRateService = (HeartRateClassicService) ((HeartRateService$LocalBinder) service).getService();
		MainActivity1.heartRateService.initialize();
		MainActivity1.heartRateService.connect(MainActivity1.heartRateDevice);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		MainActivity1.heartRateService = null;
	}
}
