package com.brarenia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.util.RecoverSessionUtil;

/**
 * Started after an account login or bind, stopped on logout: when the community session is
 * missing it signs the stored account in again (RecoverSessionUtil), then stops itself.
 */
public class BBSService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppConfig config = App.getAppConfig();
		if ("".equals(config.getSessionId()) && !"".equals(config.getUsername())) {
			RecoverSessionUtil.LoginTask(config.getLoginMethod(), config.getUsername(), config.getPassword());
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
