/*
 * Runs a workout session in the background. A start command records the start time, starts a
 * one-second tick and tries to send a report to the server. Once refreshLocation has started the
 * location client, it delivers a fix every five seconds. Each fix updates the speed statistics,
 * distance, point list and route, and sends the report again while state is 2. SubmitSportHandler
 * moves state to 3 when the server answers and fills sporters from the reply. Bound clients reach
 * the service through SportBinder and get time, distance and altitude through ICallback, while two
 * broadcasts announce new location and sporter data.
 */
package com.brarenia.service;

import android.app.Service;
import android.content.Context;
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

public class SportService extends Service {

    private AppConfig appConfig;

    private SharedPreferences prefs;

    /**
     * startTime is static, so it outlives a service instance. onDestroy resets it.
     */
    public static boolean isStarted() {
        return startTime != 0;
    }

    /**
     * Epoch milliseconds of the last start command, where 0 means no session, which isStarted and
     * onDestroy rely on. Because it is static, the static getElapsedSeconds can read it without an
     * instance.
     */
    private static long startTime = 0;

    private LocationClient locationClient;
    private MyLocationListenner locationListener = new MyLocationListenner(this);
    /**
     * The single attached listener, set through setCallback and read both by the timer task and by
     * the location listener.
     */
    ICallback callback;
    // 1 = idle, 2 = started, 3 = submitted and answered by the server
    int state = 1;
    /**
     * The first fix of the session. It stays null until then, and that null tells the listener to
     * add no distance for that fix.
     */
    GeoPoint startPoint;
    GeoPoint lastPoint;
    /**
     * Set once a report request has gone out, and SubmitSportHandler ignores answers until it is
     * true.
     */
    boolean submitted = false;
    private SportBinder binder = new SportBinder(this);
    LocationData locationData = new LocationData();
    /**
     * Every fix in arrival order, and the last entry is the previous point used for each distance
     * step.
     */
    List<GeoPoint> points = new ArrayList<>();

    MKRoute route = new MKRoute();
    List<Sporter> sporters = new ArrayList<>();
    /**
     * One handler instance is reused for every report request.
     */
    private JsonHttpResponseHandler responseHandler = new SubmitSportHandler(this);

    private String sportName;
    private Timer timer;
    /**
     * The task used by the first start. A later start replaces it, since a TimerTask that was
     * already scheduled cannot be scheduled again.
     */
    private TimerTask timerTask = new TimerTickTask(this);

    /**
     * Whole seconds since startTime, truncated by integer division. For example, a start at 10 000
     * ms and now 12 900 ms gives 2. The value is meaningful only after a start command has set
     * startTime.
     */
    public static int getElapsedSeconds() {
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    /**
     * A value of -1 in the speed fields means no fix yet, and the first fix overwrites all of them
     * with its own speed.
     */
    float maxSpeed = -1;
    float minSpeed = -1;
    float avgSpeed = 0;
    float speed = -1;
    int speedCount = 0;

    /**
     * Sum of DistanceUtil distances between consecutive fixes, which callbacks receive truncated
     * to int.
     */
    double distance = 0;
    double altitude = 0;

    /**
     * The intent carries only the action and no extras, so receivers read the data back through
     * the bound service.
     */
    void sendBroadcase(String action) {
        System.out.println("sendBroadcase---->" + action);
        sendBroadcast(new Intent(action));
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Every bind returns the same binder, which hands out this instance.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appConfig = App.getAppConfig();
        prefs = getSharedPreferences("sport", Context.MODE_PRIVATE);
        // When the default option is checked, a fixed built-in name is used. Otherwise the saved
        // custom name is used, or an empty string if none was saved.
        sportName = prefs.getBoolean("sport_default_checked", false) ? "跑步"
                : prefs.getString("sport_custom_name", "");
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        // Asks for a fix every 5000 ms in bd09ll coordinates with GPS allowed. The client itself
        // is started only by refreshLocation.
        option.setScanSpan(5000);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is still null when no start command arrived, and the catch keeps that case from
        // stopping the rest of the teardown.
        try {
            this.timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.timer = null;
        // Clearing the static start time makes isStarted report false once the service is gone.
        startTime = 0;
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    final void submitSport() {
        // A zero latitude and longitude means no fix has been stored yet, so nothing is sent. The
        // listener calls this again once fixes arrive.
        if (locationData.latitude != 0 || locationData.longitude != 0) {
            Log.i("aaa", "提交运动");
            // visible_duration must hold an integer string and defaults to 60, since parseInt
            // throws on anything else. The answer arrives asynchronously in responseHandler.
            NetEngine.reportExerciseMinutes(appConfig
                            .getUid(),
                    Integer.parseInt(prefs.getString("visible_duration",
                            "60")), sportName, locationData.latitude,
                    locationData.longitude, responseHandler);

            Log.i("aaa", "--------------------------->");
            // submitted only records that a request went out. state stays 2 until the server
            // answers, so every new fix until then sends another report.
            submitted = true;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("======onStartCommond");
        if (intent != null) {
            if (intent.getBooleanExtra("start", false)) {
                // A start command resets the clock and restarts the tick, which fires at once
                // because its delay is 0.
                state = 2;
                startTime = System.currentTimeMillis();
                if (this.timer != null) {
                    this.timer.cancel();
                    // A fresh task is needed because the old one was scheduled on the cancelled
                    // timer.
                    timerTask = new TimerTickTask(this);
                }
                this.timer = new Timer();
                this.timer.schedule(timerTask, 0, 1000);
                System.out.println("========trutoSubMitSport");
                // Sends at once if a fix is already known; otherwise the first fix sends the
                // report through the listener.
                submitSport();
            }
        }
        // 2 is Service.START_NOT_STICKY, so the system does not recreate the service after killing
        // it.
        return 2;
    }

    /**
     * Pushes the current time and distance at once, so a newly attached client need not wait for
     * the next tick or fix. A null callback only detaches the current one.
     */
    public final void setCallback(ICallback callback) {
        this.callback = callback;
        if (callback == null) {
            return;
        }
        this.callback.onStarted();
        this.callback.onTimeChanged(getElapsedSeconds());
        this.callback.onDistanceChanged((int) distance);
    }

    public final void setSportName(String string) {
        this.sportName = string;
    }

    public final MKRoute getRoute() {
        return route;
    }

    public final float getAvgSpeed() {
        return avgSpeed;
    }

    public final float getAltitude() {
        return (float) altitude;
    }

    public final double getDistance() {
        return distance;
    }

    public final float getMaxSpeed() {
        return maxSpeed;
    }

    public final float getMinSpeed() {
        return minSpeed;
    }

    public final String getSportName() {
        return sportName;
    }


    /**
     * Returns the same object the listener writes into, so callers see later fixes through it.
     */
    public final LocationData getLocationData() {
        return locationData;
    }

    /**
     * The list SubmitSportHandler appends to, which grows with each successful answer.
     */
    public final List<Sporter> getSporters() {
        return sporters;
    }

    /**
     * The first call starts the client, which then delivers a fix every scan span. Later calls ask
     * for an immediate fix.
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
     * onTimeChanged is also called on the Timer's background thread by TimerTickTask.
     */
    public interface ICallback {
        void onTimeChanged(int time);

        void onDistanceChanged(int distance);

        void onAltitudeChanged(double value);

        void onStarted();
    }

    /**
     * Turns each fix into updated statistics, a new route point and notifications, with all of its
     * state kept in the service's fields.
     */
    static class MyLocationListenner implements BDLocationListener {

    	private SportService service;
    	MyLocationListenner(SportService service){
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
                    // Running mean over the speedCount fixes so far. For example, avg 4 over
                    // speedCount 2 plus a new speed of 7 gives (7 + 4·2) / 3 = 5.
                    service.avgSpeed = (service.speed + service.avgSpeed * service.speedCount)
                            / ++service.speedCount;
                    service.minSpeed = Math.min(service.speed, service.minSpeed);
                    service.maxSpeed = Math.max(service.speed, service.maxSpeed);
                }
                service.locationData.latitude = location.getLatitude();
                service.locationData.longitude = location.getLongitude();
                service.locationData.accuracy = location.getRadius();
                // Degrees become truncated integer microdegrees, so 39.9151234 gives 39915123.
                GeoPoint point = new GeoPoint(
                        (int) (service.locationData.latitude * 1e6),
                        (int) (service.locationData.longitude * 1e6));
                if (service.startPoint == null) {
                    service.startPoint = point;
                } else {
                    // Adds the step from the previous fix. The first fix only becomes startPoint,
                    // so a single fix leaves distance at 0.
                    service.distance += DistanceUtil.getDistance(
                            point, service.points.get(service.points.size() - 1));
                }
                service.lastPoint = point;
                service.points.add(point);
                // The route is rebuilt from every point on each fix, and the array is sized to fit
                // so toArray fills it.
                GeoPoint[] array = new GeoPoint[service.points.size()];
                service.route.customizeRoute(service.startPoint, service.lastPoint, service.points.toArray(array));
                // Reports again while started but not yet answered. Once the answer sets state to
                // 3, this stops.
                if (service.state == 2) {
                    service.submitSport();

                }
                service.sendBroadcase("com.brarenia.location.LOCATION_READY");
                if (service.callback != null) {
                    service.callback.onDistanceChanged((int) service.distance);

                    // Altitude is stored only when a callback is attached and the fix carries one.
                    // Otherwise getAltitude keeps returning the last stored value.
                    if (location.hasAltitude()) {
                        service.altitude = location.getAltitude();
                        service.callback.onAltitudeChanged(service.altitude);

                    }
                }
            }
        }
    }

    /**
     * Lets a bound client call getService and then use the service's methods directly.
     */
    public static class SportBinder extends Binder {
    	private SportService service;
        public SportBinder(SportService service) {
    		super();
    		this.service = service;
    	}

    	public final SportService getService() {
            return this.service;
        }
    }

    /**
     * Another user's position and profile as sent by the server. uid must be numeric, because
     * parseInt throws otherwise.
     */
    public static class Sporter {
    	private GeoPoint position;
        private int uid;
        private String name;
        private String picture;
        private String paName;
    	public Sporter(SportService service,
    			GeoPoint position, String uid, String name, String paName,
    			String picture) {
    		this.position = position;
    		this.uid = Integer.parseInt(uid);
    		this.name = name;
    		this.picture = picture;
    		this.paName = paName;
    	}


        public final GeoPoint getPosition() {
            return position;
        }

        public final int getUid() {
            return uid;
        }

        public final String getName() {
            return name;
        }

        public final String getPicture() {
            return picture;
        }

        public final String getPaName() {
            return paName;
        }

    }

    /**
     * Handles the server's answer to a report, whose array lists users with position and profile
     * fields.
     */
    static class SubmitSportHandler extends JsonHttpResponseHandler {

    	private SportService service;
    	SubmitSportHandler(SportService service){
    		this.service = service;
    	}
        @Override
        public void onFailure(int statusCode, Throwable throwable,
                              JSONArray errorResponse) {
            super.onFailure(statusCode, throwable, errorResponse);
            System.out.println("================提交运动失败");

        }

        @Override
        public void onSuccess(int statusCode, JSONArray result) {
            System.out.println("================提交运动成功");
            // Answers that arrive before any request went out are ignored.
            if (service.submitted) {
                if (service.state != 3)
                    service.state = 3;
                int i = 0;
                // JSONArray.isNull is true past the end, so the loop stops at the array length or
                // at the first null entry.
                while (!result.isNull(i)) {
                    try {
                        JSONObject object = result.getJSONObject(i);
                        GeoPoint point = new GeoPoint(
                                (int) (object.getDouble("lat") * 1e6),
                                (int) (object.getDouble("lon") * 1e6));
                        String uid = object.getString("uid");
                        String name = object.getString("name");
                        String picture = object.getString("pic");
                        String paName = object.getString("pa_name");
                        Sporter sporter = new Sporter(service, point, uid, name,
                                paName, picture);
                        service.sporters.add(sporter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    i++;

                }

                // Receivers reread the list through getSporters after this broadcast.
                service.sendBroadcase("com.brarenia.location.SPORTERS_READY");
            }
            Log.i("aaa", "提交运动成功接收");
        }


    }

    /**
     * Runs once a second on the Timer's thread and pushes the elapsed seconds to the attached
     * callback, if one is set.
     */
    static class TimerTickTask extends TimerTask {

    	private SportService service;
    	TimerTickTask(SportService service){
    		this.service = service;
    	}
    	@Override
        public void run() {
            if (service.callback != null) {
                service.callback.onTimeChanged(SportService.getElapsedSeconds());
            }
        }
    }
}
