/*
 * Every accelerometer step reaches onStep, which rolls the day over when the stored date differs,
 * raises and saves today's count, adds one step's calories, counts the sport step while start() is
 * in force and then rebroadcasts all daily values. onCreate restores today's count only when the
 * stored date is today, and a request broadcast reuses sendAll without counting. The step length
 * is reread from the "sport" prefs on each use, so distance, speed and calories follow a changed
 * setting from the next step.
 */
package com.brarenia.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.brarenia.App;
import com.brarenia.pedometer.PedometerSettings;
import com.brarenia.pedometer.StepDetector;
import com.brarenia.pedometer.StepListener;
import com.brarenia.util.DateUtil;
import com.brarenia.util.WeightUtils;


/**
 * The pedometer: counts steps from the accelerometer through StepDetector, keeps today's steps in
 * the prefs "pedometer" (reset when the day changes) and, between start() and stop(), the steps of
 * one sport. Every step is sent as local broadcasts: ACTION_STEPS_TODAY_CHANGED ("steps"),
 * ACTION_CALORIES_CHANGED ("calories"), ACTION_DISTANCE_CHANGED ("distance", metres),
 * ACTION_SPEED_CHANGED ("speed", km/h) and, during a sport, ACTION_STEPS_THIS_SPORT_CHANGED
 * ("steps"). A (global) ACTION_REQUEST_ALL broadcast makes it send today's values again. The
 * calories are shared with the heart-rate services through getCalories/setCalories.
 */
public class StepService extends Service implements StepListener {

	public static final String ACTION_STEPS_TODAY_CHANGED = "com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED";
	public static final String ACTION_CALORIES_CHANGED = "com.brarenia.StepService.ACTION_CALORIES_CHANGED";
	public static final String ACTION_DISTANCE_CHANGED = "com.brarenia.StepService.ACTION_DISTANCE_CHANGED";
	public static final String ACTION_SPEED_CHANGED = "com.brarenia.StepService.ACTION_SPEED_CHANGED";
	public static final String ACTION_STEPS_THIS_SPORT_CHANGED = "com.brarenia.StepService.ACTION_STEPS_THIS_SPORT_CHANGED";
	/**
	 * These three are sent by StepService1, not by this service.
	 */
	public static final String ACTION_STEPS_TODAY_CHANGEDS = "com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGEDS";
	public static final String ACTION_DISTANCE_CHANGEDS = "com.brarenia.StepService.ACTION_DISTANCE_CHANGEDS";
	public static final String ACTION_TIME_CHANGEDS = "com.brarenia.StepService.ACTION_TIME_CHANGEDS";
	public static final String ACTION_REQUEST_ALL = "com.brarenia.StepService.ACTION_REQUEST_ALL";

	/**
	 * Static, so it outlives this instance and is shared through the accessors; it is not written
	 * to the prefs, so a new process starts it at 0 while stepsToday is restored.
	 */
	private static float calories;

	public static float getCalories() {
		return calories;
	}

	public static void setCalories(float value) {
		calories = value;
	}

	private final IBinder binder = new StepBinder();
	private SensorManager sensorManager;
	private StepDetector stepDetector;
	private PedometerSettings pedometerSettings;
	private SharedPreferences state;
	private int stepsToday;
	private int stepCount;
	private boolean counting;
	private long startTime;

	private final BroadcastReceiver requestReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			sendAll();
		}
	};

	public class StepBinder extends Binder {
		public StepService getService() {
			return StepService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		state = getSharedPreferences("pedometer", MODE_PRIVATE);
		pedometerSettings = new PedometerSettings(getSharedPreferences("sport", MODE_PRIVATE));
		String today = DateUtil.formartDate(System.currentTimeMillis());
		// When the stored date is another day, stepsToday keeps its default 0.
		if (today.equals(state.getString("date", ""))) {
			stepsToday = state.getInt("steps", 0);
		}
		stepDetector = new StepDetector(this);
		stepDetector.addListener(this);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer no step arrives, but request broadcasts still get the stored
		// values.
		if (sensor != null) {
			sensorManager.registerListener(stepDetector, sensor, SensorManager.SENSOR_DELAY_FASTEST);
		}
		registerReceiver(requestReceiver, new IntentFilter(ACTION_REQUEST_ALL));
	}

	@Override
	public void onDestroy() {
		sensorManager.unregisterListener(stepDetector);
		unregisterReceiver(requestReceiver);
		stepDetector.stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onStep(boolean flag) {
		String today = DateUtil.formartDate(System.currentTimeMillis());
		// The reset happens on the first step of a new day, so a request answered before that step
		// still reports the previous day's total.
		if (!today.equals(state.getString("date", ""))) {
			stepsToday = 0;
			calories = 0;
		}
		stepsToday++;
		// commit writes synchronously on every step, keeping the saved count current if the
		// process dies.
		state.edit().putString("date", today).putInt("steps", stepsToday).commit();
		float weight = App.getAppConfig().loadPhr().getWeight();
		// one step at the walking pace of 5 km/h, weighed with the user's weight
		calories += WeightUtils.getCaloriesBySpeed(5, getStepLength() / 100000f / 5, weight > 0 ? weight : 60);
		if (counting) {
			stepCount++;
			send(new Intent(ACTION_STEPS_THIS_SPORT_CHANGED).putExtra("steps", stepCount));
		}
		sendAll();
	}

	private void sendAll() {
		send(new Intent(ACTION_STEPS_TODAY_CHANGED).putExtra("steps", stepsToday));
		send(new Intent(ACTION_CALORIES_CHANGED).putExtra("calories", calories));
		// Centimetres to metres: 1000 steps × 55 cm / 100 = 550 m.
		send(new Intent(ACTION_DISTANCE_CHANGED).putExtra("distance", stepsToday * getStepLength() / 100f));
		send(new Intent(ACTION_SPEED_CHANGED).putExtra("speed", getStepSpeed()));
	}

	private void send(Intent intent) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * Starts counting the steps of one sport from 0.
	 */
	public void start() {
		stepCount = 0;
		startTime = System.currentTimeMillis();
		counting = true;
	}

	public void stop() {
		// stepCount stays readable through getStepCount after stopping, but getStepSpeed then
		// returns 0.
		counting = false;
	}

	public int getStepCount() {
		return stepCount;
	}

	/**
	 * centimetres.
	 */
	public int getStepLength() {
		// Parsed on every call; a stored value that is not an integer throws
		// NumberFormatException.
		return pedometerSettings.getStepLength();
	}

	/**
	 * km/h over the sport so far; 0 outside a sport.
	 */
	public float getStepSpeed() {
		long millis = System.currentTimeMillis() - startTime;
		if (!counting || millis <= 0) {
			return 0;
		}
		// Example: 600 steps × 55 cm = 33000 cm = 0.33 km over 300000 ms = 0.0833 h gives 3.96
		// km/h.
		return stepCount * getStepLength() / 100000f / (millis / 3600000f);
	}
}
