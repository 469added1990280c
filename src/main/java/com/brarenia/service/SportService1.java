/*
 * Runs a workout session in the background. A start command resets the static start time,
 * schedules a one-second tick and tries to send a report. Once refreshLocation has started the
 * location client, it delivers a fix every five seconds, and each fix updates the speed
 * statistics, distance, point list and route. The report is sent again on each fix while state is
 * 2. SubmitSportHandler moves state to 3 when the server answers and appends one Sporter per
 * entry, and bound clients reach the service through SportBinder and get time and distance through
 * ICallback.
 */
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
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.utils.DistanceUtil;
import android.os.Binder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SportService1 extends Service {

	private SharedPreferences prefs;
	private AppConfig appConfig;
	private Timer timer;

	/**
	 * Epoch milliseconds of the last start command. It is static so that getElapsedSeconds can
	 * read it, and nothing in this class sets it back to 0.
	 */
	private static long startTime = 0;
	private LocationClient locationClient;
	ICallback callback;
	// 1 = idle, 2 = started, 3 = submitted and answered by the server
	int state = 1;
	/**
	 * Set once a report request goes out, and answers received before that are ignored.
	 */
	boolean submitted = false;
	private SportBinder binder = new SportBinder(this);
	LocationData locationData = new LocationData();
	/**
	 * Fixes in arrival order, where the last entry is the previous point for each distance step.
	 */
	List<GeoPoint> points = new ArrayList<GeoPoint>();
	MKRoute route = new MKRoute();
	List<Sporter> sporters = new ArrayList<Sporter>();
	private String sportName;

	/**
	 * Whole seconds since startTime. For example, a start at 5 000 ms and now 8 700 ms gives 3.
	 */
	public static int getElapsedSeconds() {
		return (int) ((System.currentTimeMillis() - startTime) / 1000);
	}

	/**
	 * A value of -1 means no fix yet, and the first fix sets all the speed fields at once.
	 */
	float maxSpeed = -1;
	float minSpeed = -1;
	float avgSpeed = 0;
	float speed = -1;
	int speedCount = 0;

	double distance = 0;
	double altitude = 0;
	/**
	 * Like every field initializer, this runs in the constructor, before onCreate registers the
	 * listener.
	 */
	private MyLocationListenner locationListener = new MyLocationListenner(this);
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
		// A checked default uses a fixed built-in name. Otherwise the saved custom name is used,
		// or an empty string.
		prefs = getSharedPreferences("sport", MODE_PRIVATE);
		sportName = prefs.getBoolean("sport_default_checked", false) ? "跑步"
				: prefs.getString("sport_custom_name", "");
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		// Asks for a fix every 5000 ms with GPS allowed, in bd09ll coordinates. Fixes arrive only
		// after refreshLocation starts the client.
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
		// timer stays null when no start command arrived, and the catch keeps that case from
		// ending onDestroy early.
		try {
			timer.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
		timer = null;
	}

	final void submitSport() {
		// A zero latitude and longitude means no fix is stored yet, so nothing is sent.
		if (locationData.latitude != 0 || locationData.longitude != 0) {
			Log.i("aaa", "提交运动");
			// visible_duration must be an integer string and defaults to 60. responseHandler is
			// set in the constructor, so it already exists whenever this runs.
			NetEngine.reportExerciseMinutes(
					appConfig.getUid(),
					Integer.parseInt(prefs.getString(
							"visible_duration", "60")),
					sportName, locationData.latitude, locationData.longitude,
					responseHandler);
			
			Log.i("aaa", "--------------------------->");
			// state stays 2 until the server answers, so every fix until then sends another
			// report.
			submitted = true;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("======onStartCommond");
		if (intent != null) {
			if (intent.getBooleanExtra("start", false)) {
				state = 2;
				// The tick fires at once because its delay is 0. Any previous timer is cancelled
				// first, so only one tick keeps running.
				startTime = System.currentTimeMillis();
				if (this.timer != null) {
					this.timer.cancel();
				}
				this.timer = new Timer();
				// The old task is cancelled and a new one is made, since a TimerTask cannot be
				// scheduled twice.
				if (timerTask != null) {
					timerTask.cancel();
				}
				timerTask = new TimerTickTask(this);
				this.timer.schedule(timerTask, 0, 1000);
				System.out.println("========trutoSubMitSport");
				submitSport();
			}
		}
		// 2 is START_NOT_STICKY, so the service is not recreated after being killed.
		return 2;
	}
	/**
	 * Stays null until the first start command creates a task.
	 */
	private TimerTask timerTask;

	/**
	 * Pushes the current time and distance at once, so a new client need not wait for the next
	 * tick. The argument must not be null, since it is used without a check.
	 */
	public final void setCallback(ICallback callback) {
		this.callback = callback;
		this.callback.onTimeChanged(getElapsedSeconds());
		this.callback.onDistanceChanged((int) distance);
	}

	/**
	 * The first call starts the client, and later calls ask for an immediate fix.
	 */
	public final void refreshLocation() {
		if (locationClient != null) {
			if (locationClient.isStarted()) {
				locationClient.requestLocation();
			} else {
				locationClient.start();
			}
		}
	}

	/**
	 * One handler serves every report request.
	 */
	private JsonHttpResponseHandler responseHandler = new SubmitSportHandler(this);

	/**
	 * onTimeChanged is called on the Timer's background thread.
	 */
	public interface ICallback {
	    void onTimeChanged(int time);

	    void onDistanceChanged(int distance);
	}

	static class MyLocationListenner implements BDLocationListener {

		private SportService1 service;
		MyLocationListenner(SportService1 service){
			this.service = service;
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				// -1 marks that no location has been received yet
				if (service.speed == -1) {
					service.speed = location.getSpeed();
					service.avgSpeed = location.getSpeed();
					service.minSpeed = location.getSpeed();
					service.maxSpeed = location.getSpeed();
					service.speedCount = 1;
				} else {
					service.speed = location.getSpeed();
					// Keeps a running mean of all speeds so far. For example, an average of 3 over
					// 1 fix plus a new speed of 5 gives (5 + 3·1) / 2 = 4.
					service.avgSpeed = (service.speed + service.avgSpeed * service.speedCount)
							/ ++service.speedCount;
					service.minSpeed = Math.min(service.speed, service.minSpeed);
					service.maxSpeed = Math.max(service.speed, service.maxSpeed);
				}
				service.locationData.latitude = location.getLatitude();
				service.locationData.longitude = location.getLongitude();
				service.locationData.accuracy = location
						.getRadius();
				// Degrees become truncated integer microdegrees, so 39.9151234 gives 39915123.
				GeoPoint point = new GeoPoint(
						(int) (service.locationData.latitude * 1e6),
						(int) (service.locationData.longitude * 1e6));
				if (service.startPoint == null) {
					service.startPoint = point;
				} else {
					// The first fix only sets startPoint, so distance grows from the second fix
					// on.
					service.distance += DistanceUtil.getDistance(point,
							service.points.get(service.points.size() - 1));
				}
				service.lastPoint = point;
				service.points.add(point);
				GeoPoint[] array = new GeoPoint[service.points.size()];
				// The route is rebuilt from every point on each fix.
				service.route.customizeRoute(service.startPoint,
						service.lastPoint, service.points.toArray(array));

				// Keeps reporting while the session is started and not yet answered.
				if (service.state == 2)
					service.submitSport();
				service.sendBroadcase("com.brarenia.location.LOCATION_READY");
				if (service.callback != null) {
					service.callback.onDistanceChanged((int) service.distance);
					// altitude is stored only when a callback is attached and the fix has one, and
					// no callback method receives it.
					if (location.hasAltitude()) {
						service.altitude = location.getAltitude();
					}
				}
			}
		}
	}

	/**
	 * Lets a bound client reach this instance through getService.
	 */
	public static class SportBinder extends Binder{
	    private SportService1 service;

	    public SportBinder(SportService1 service) {
	        this.service = service;
	    }

	    public final SportService1 getService() {
	        return this.service;
	    }
	}

	public static class Sporter {

		public Sporter(SportService1 service,GeoPoint point, String uid, String name, String paName, String picture){
			// only checks that the uid is numeric; nothing is kept
			Integer.parseInt(uid);
		}
	}

	static class SubmitSportHandler extends JsonHttpResponseHandler {
		private SportService1 service;
		SubmitSportHandler(SportService1 service){
			this.service = service;
		}

	    @Override
	    public void onFailure(int statusCode, Throwable throwable, JSONArray errorResponse) {
	        super.onFailure(statusCode, throwable, errorResponse);
	        System.out.println("================提交运动失败");
	    }

	    @Override
	    public void onSuccess(int statusCode, JSONArray result) {
	        System.out.println("================提交运动成功");
	        // Answers that arrive before a request went out are ignored.
	        if(this.service.submitted) {
	            if(this.service.state != 3) {
	                this.service.state = 3;
	            }

	            // isNull is true past the end, so the loop stops at the array length or at the
	            // first null entry.
	            for(int i = 0; !result.isNull(i); ++i) {
	                try {
	                    JSONObject object = result.getJSONObject(i);
	                    GeoPoint point = new GeoPoint((int)(object.getDouble("lat") * 1000000.0D), (int)(object.getDouble("lon") * 1000000.0D));
	                    String uid = object.getString("uid");
	                    String name = object.getString("name");
	                    String picture = object.getString("pic");
	                    String paName = object.getString("pa_name");
	                    Sporter sporter = new Sporter(this.service, point, uid, name, paName, picture);
	                    this.service.sporters.add(sporter);
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                }
	            }

	            // Announces that new entries were appended to sporters.
	            this.service.sendBroadcase("com.brarenia.location.SPORTERS_READY");
	        }

	        Log.i("aaa", "提交运动成功接收");
	    }

	}

	/**
	 * Runs once a second on the Timer's thread and sends the elapsed seconds to the callback, if
	 * one is set.
	 */
	static class TimerTickTask extends TimerTask {
		private SportService1 service;
		TimerTickTask(SportService1 service){
			this.service = service;
		}
		@Override
	    public void run() {
	        if(this.service.callback != null) {
	            this.service.callback.onTimeChanged(SportService1.getElapsedSeconds());
	        }

	    }
	}
}
