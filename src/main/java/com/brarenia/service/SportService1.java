package com.brarenia.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.engine.NetEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Same tracking as SportService, except the callback gets no onStarted or altitude updates, and
 * each start replaces the timer task.
 */
public class SportService1 extends Service {

	private SharedPreferences prefs;
	private AppConfig appConfig;
	private Timer timer;

	private static long startTime = 0;
	private LocationClient locationClient;
	SportService1$ICallback callback;
	// 1 = idle, 2 = started, 3 = submitted and answered by the server
	int state = 1;
	boolean submitted = false;
	private SportService1$SportBinder binder = new SportService1$SportBinder(this);
	LocationData locationData = new LocationData();
	List<GeoPoint> points = new ArrayList<GeoPoint>();
	MKRoute route = new MKRoute();
	List<SportService1$Sporter> sporters = new ArrayList<SportService1$Sporter>();
	private String sportName;

	/**
	 * Before any start, startTime is 0 and this returns seconds since the epoch, truncated to int.
	 */
	public static int getElapsedSeconds() {
		return (int) ((System.currentTimeMillis() - startTime) / 1000);
	}

	float maxSpeed = -1;
	float minSpeed = -1;
	float avgSpeed = 0;
	float speed = -1;
	int speedCount = 0;

	double distance = 0;
	double altitude = 0;
	private SportService1$MyLocationListenner locationListener = new SportService1$MyLocationListenner(this);
	GeoPoint startPoint;
	GeoPoint lastPoint;

	void sendBroadcase(String action) {
		System.out.println("sendBroadcase---->" + action);
		sendBroadcast(new Intent(action));
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appConfig = App.getAppConfig();
		prefs = getSharedPreferences("sport", MODE_PRIVATE);
		// A checked default overrides the custom name. With neither set, the name is empty.
		sportName = prefs.getBoolean("sport_default_checked", false) ? "跑步"
				: prefs.getString("sport_custom_name", "");
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		// One fix every 5000 ms in bd09ll coordinates. The client is started only in
		// refreshLocation.
		option.setScanSpan(5000);
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		// timer is null if no start command has arrived, and the catch absorbs that case.
		try {
			timer.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
		timer = null;
	}

	/**
	 * Skipped until a fix has a non-zero latitude or longitude. The listener retries on each fix
	 * while state is 2.
	 */
	final void submitSport() {
		if (locationData.latitude != 0 || locationData.longitude != 0) {
			Log.i("aaa", "提交运动");
			NetEngine.reportExerciseMinutes(
					appConfig.getUid(),
					Integer.parseInt(prefs.getString(
							"visible_duration", "60")),
					sportName, locationData.latitude, locationData.longitude,
					responseHandler);
			
			Log.i("aaa", "--------------------------->");
			submitted = true;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("======onStartCommond");
		if (intent != null) {
			if (intent.getBooleanExtra("start", false)) {
				state = 2;
				startTime = System.currentTimeMillis();
				if (this.timer != null) {
					this.timer.cancel();
				}
				this.timer = new Timer();
				// A TimerTask can be scheduled only once, so each start cancels the old task and
				// schedules a fresh one.
				if (timerTask != null) {
					timerTask.cancel();
				}
				timerTask = new SportService1$TimerTickTask(this);
				this.timer.schedule(timerTask, 0, 1000);
				System.out.println("========trutoSubMitSport");
				submitSport();
			}
		}
		// 2 is START_NOT_STICKY, so a killed service is not recreated without a new start command.
		return 2;
	}
	private TimerTask timerTask;

	/**
	 * Pushes the current time and distance at once. callback must not be null.
	 */
	public final void setCallback(SportService1$ICallback callback) {
		this.callback = callback;
		this.callback.onTimeChanged(getElapsedSeconds());
		this.callback.onDistanceChanged((int) distance);
	}

	public final void refreshLocation() {
		if (locationClient != null) {
			if (locationClient.isStarted()) {
				locationClient.requestLocation();
			} else {
				locationClient.start();
			}
		}
	}

	private JsonHttpResponseHandler responseHandler = new SportService1$SubmitSportHandler(this);
}
