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

/**
 * Records a workout. It collects location fixes into a route, tracks distance and speed, ticks
 * elapsed time every second, and reports the position to the server after a start.
 */
public class SportService extends Service {

    private AppConfig appConfig;

    private SharedPreferences prefs;

    /**
     * startTime is static, so it outlives a service instance. onDestroy resets it.
     */
    public static boolean isStarted() {
        return startTime != 0;
    }

    private static long startTime = 0;

    private LocationClient locationClient;
    private SportService$MyLocationListenner locationListener = new SportService$MyLocationListenner(this);
    SportService$ICallback callback;
    // 1 = idle, 2 = started, 3 = submitted and answered by the server
    int state = 1;
    GeoPoint startPoint;
    GeoPoint lastPoint;
    boolean submitted = false;
    private SportService$SportBinder binder = new SportService$SportBinder(this);
    LocationData locationData = new LocationData();
    List<GeoPoint> points = new ArrayList<>();

    MKRoute route = new MKRoute();
    List<SportService$Sporter> sporters = new ArrayList<>();
    private JsonHttpResponseHandler responseHandler = new SportService$SubmitSportHandler(this);

    private String sportName;
    private Timer timer;
    private TimerTask timerTask = new SportService$TimerTickTask(this);

    /**
     * Check isStarted first. While startTime is still 0, this returns seconds since the epoch,
     * truncated to int.
     */
    public static int getElapsedSeconds() {
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    /**
     * -1 means no fix has arrived yet. The listener overwrites all four values on the first fix.
     */
    float maxSpeed = -1;
    float minSpeed = -1;
    float avgSpeed = 0;
    float speed = -1;
    int speedCount = 0;

    double distance = 0;
    double altitude = 0;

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
        prefs = getSharedPreferences("sport", Context.MODE_PRIVATE);
        // A checked default overrides the custom name. With neither set, the name is empty.
        sportName = prefs.getBoolean("sport_default_checked", false) ? "跑步"
                : prefs.getString("sport_custom_name", "");
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        // One fix every 5000 ms, with coordinates returned as bd09ll latitude/longitude.
        option.setScanSpan(5000);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // The client is configured here but not started. refreshLocation starts it.
        locationClient.setLocOption(option);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is null when no start command has arrived, and the catch absorbs that case.
        try {
            this.timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.timer = null;
        startTime = 0;
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    /**
     * Skipped until a fix has a non-zero latitude or longitude. While state is 2, the listener
     * calls this on every fix, so requests repeat until a reply sets state 3. A non-numeric
     * visible_duration throws NumberFormatException.
     */
    final void submitSport() {
        if (locationData.latitude != 0 || locationData.longitude != 0) {
            Log.i("aaa", "提交运动");
            NetEngine.reportExerciseMinutes(appConfig
                            .getUid(),
                    Integer.parseInt(prefs.getString("visible_duration",
                            "60")), sportName, locationData.latitude,
                    locationData.longitude, responseHandler);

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
                    timerTask = new SportService$TimerTickTask(this);
                }
                this.timer = new Timer();
                // Ticks every 1000 ms starting now, on the Timer's own thread.
                this.timer.schedule(timerTask, 0, 1000);
                System.out.println("========trutoSubMitSport");
                // Does nothing until a fix has filled locationData. The listener retries on each
                // fix.
                submitSport();
            }
        }
        // 2 is START_NOT_STICKY: if the process is killed, the service is not recreated until a
        // new start command arrives.
        return 2;
    }

    /**
     * Pushes the current time and distance at once, so a newly attached client need not wait for
     * the next tick or fix. A null callback only detaches the current one.
     */
    public final void setCallback(SportService$ICallback callback) {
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


    public final LocationData getLocationData() {
        return locationData;
    }

    public final List<SportService$Sporter> getSporters() {
        return sporters;
    }

    /**
     * The first call starts the client. Later calls ask for an immediate fix in addition to the 5
     * s scan.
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


}
