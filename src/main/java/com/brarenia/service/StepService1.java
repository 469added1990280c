/*
 * The accelerometer is registered only in startStepCount and released in stopStepCount, which
 * onDestroy also calls, so counts run per start. onStep adds to walking time only the gap between
 * two consecutive steps; a pause report from StepDetector1 clears lastStepTime so the idle gap is
 * never counted. Each report, step or pause, sends all three broadcasts.
 */
package com.brarenia.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.brarenia.pedometer.PedometerSettings;
import com.brarenia.pedometer.StepDetector1;
import com.brarenia.pedometer.StepListener;

/**
 * The step counter of the home-page widget. Between startStepCount() and stopStepCount() it counts
 * steps through StepDetector1, which reports onStep(false) after a pause, and sends local
 * broadcasts StepService.ACTION_STEPS_TODAY_CHANGEDS ("steps", "state" = still walking),
 * ACTION_DISTANCE_CHANGEDS ("distance", km) and ACTION_TIME_CHANGEDS ("time", seconds spent
 * walking).
 */
public class StepService1 extends Service implements StepListener {

	private final IBinder binder = new StepBinder();
	private SensorManager sensorManager;
	private StepDetector1 stepDetector;
	private PedometerSettings pedometerSettings;
	private int steps;
	private long walkingMillis;
	private long lastStepTime;

	public class StepBinder extends Binder {
		public StepService1 getService() {
			return StepService1.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		pedometerSettings = new PedometerSettings(getSharedPreferences("sport", MODE_PRIVATE));
		stepDetector = new StepDetector1(this);
		stepDetector.addListener(this);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		stopStepCount();
		super.onDestroy();
	}

	public void startStepCount() {
		steps = 0;
		walkingMillis = 0;
		// 0 means there is no previous step to measure a gap from.
		lastStepTime = 0;
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(stepDetector, sensor, SensorManager.SENSOR_DELAY_FASTEST);
		}
	}

	public void stopStepCount() {
		// steps and walkingMillis are kept until the next startStepCount.
		sensorManager.unregisterListener(stepDetector);
		stepDetector.stop();
	}

	@Override
	public void onStep(boolean flag) {
		long now = System.currentTimeMillis();
		if (flag) {
			steps++;
			// Three steps 500 ms apart add 1000 ms, since the first finds lastStepTime 0; after a
			// pause the next step again adds nothing.
			if (lastStepTime != 0) {
				walkingMillis += now - lastStepTime;
			}
			lastStepTime = now;
		} else {
			lastStepTime = 0;
		}
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
		manager.sendBroadcast(new Intent(StepService.ACTION_STEPS_TODAY_CHANGEDS).putExtra("steps", steps).putExtra("state", flag));
		// Centimetres to kilometres: 2000 steps × 55 cm / 100000 = 1.1 km.
		manager.sendBroadcast(new Intent(StepService.ACTION_DISTANCE_CHANGEDS).putExtra("distance", steps * pedometerSettings.getStepLength() / 100000f));
		// Truncated to whole seconds: 1999 ms sends 1.
		manager.sendBroadcast(new Intent(StepService.ACTION_TIME_CHANGEDS).putExtra("time", (int) (walkingMillis / 1000)));
	}
}
