/*
 * Shows a daily activity screen: step count and calories from a pedometer service, live heart-rate
 * readings from a bound Bluetooth LE service, the address from the location client, and up to
 * three planned exercises for one day fetched from the server. Each onResume requests the week's
 * plan and the home-page health indicators, starts location updates and registers local broadcast
 * receivers. onPause stops location, onStop unregisters the receivers and onDestroy unbinds the
 * heart-rate service. Broadcasts drive all the status text, and the text of rateText doubles as
 * the connection state that startSwitch reads. Exercise rows open menus that upload the week or
 * share it publicly or to a chosen group.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.RosterListActivity;
import com.brarenia.bean.SportTrack;
import com.brarenia.database.Groups;
import com.brarenia.database.JSONData;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.service.HeartRateLeService;
import com.brarenia.service.HeartRateService;
import com.brarenia.service.StepService;
import com.brarenia.util.BluetoothUtils;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;
import com.brarenia.view.CaloriesRing;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@FLayout(layout = R.layout.fragment_yuedong)
@FTitle(titleRes = R.string.yuedong)
public class YueDongFragment extends FakeActionBarFragment {

    /**
     * Holds the inflated exercise rows built by loadSportTracks; it is emptied before each
     * rebuild.
     */
    LinearLayout sportContainer;

    /**
     * Receives the address string from each location fix while the client is started.
     */
    TextView locationText;
    /**
     * Set from the steps extra of ACTION_STEPS_TODAY_CHANGED by either receiver.
     */
    TextView stepsText;
    /**
     * Shows the wall-clock time at which the last step broadcast arrived, as zero-padded HH:MM:SS,
     * not an elapsed time.
     */
    TextView durationText;
    /**
     * Max, min and average are set together from the heart-rate broadcast's extras with a bmp
     * suffix, showing 0 when an extra is absent.
     */
    TextView maxHeartRateText;
    TextView minHeartRateText;
    TextView averageHeartRateText;
    /**
     * Shows the latest heart rate, first from the service when it connects and then from each
     * ACTION_HEART_RATE_CHANGED broadcast.
     */
    TextView heartRateText;
    /**
     * Status line for the connection; the heart-rate time broadcast also reuses it to show elapsed
     * time.
     */
    TextView messageText;
    TextView distanceText;
    TextView speedText;
    /**
     * Its text is the connection state that startSwitch compares against. The scanning and
     * device-found broadcasts set the stop label, a heart-rate reading sets the disconnect label,
     * and stopping or disconnecting sets the connect label back.
     */
    TextView rateText;
    /**
     * Made visible only by the scanning and device-found broadcasts; every other connection
     * broadcast hides it.
     */
    ProgressBar progressBar;
    /**
     * Switches between the Bluetooth on and off icons as connection broadcasts arrive, and is
     * hidden during scanning and while elapsed time is shown.
     */
    ImageView rateImage;

    /**
     * Receives the daily step target from the stored health record together with the calorie
     * value.
     */
    CaloriesRing caloriesRing;

    /**
     * Created in onCreate, started or refreshed in onResume and stopped in onPause.
     */
    private LocationClient locationClient;
    /**
     * Computed once in onActivityCreated and used for the week-plan request, the row menu title
     * and the upload and share calls; onResume computes its own local copies for the home-page
     * request.
     */
    int year, weekOfYear;
    /**
     * After loadSportTracks this points at the same list object as weekSportTracks.
     */
    private List<SportTrack> sportTracks = new ArrayList<SportTrack>();
    private List<SportTrack> weekSportTracks = new ArrayList<SportTrack>();
    /**
     * JSON array text of one day's plan. It stays null until the first successful week-plan reply,
     * and each later reply is compared with it to decide whether to rebuild.
     */
    private String cachedDaySchedule;
    /**
     * Ends up holding the week_sport preferences; handleSchedule stores the whole schedules object
     * here.
     */
    private SharedPreferences preferences;
    private NetEngine netEngine = null;

    /**
     * getDefaultAdapter returns null on a device without Bluetooth.
     */
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Set when the bound service connects and cleared in onServiceDisconnected; receivers check it
     * for null before calling start.
     */
    HeartRateService heartRateService;
    /**
     * Class used by the next bind. Both device choices in startSwitch set HeartRateLeService, and
     * stopping or disconnecting sets it back to null.
     */
    Class<? extends HeartRateService> heartRateServiceClass;
    /**
     * Set true around UI updates made while handling some broadcasts; the calorie branch of
     * bluetoothReceiver updates the ring only while it is true.
     */
    boolean isUpdatingFromBroadcast = false;

    /**
     * Key into the schedules object of the week-plan reply.
     */
    private int dayOfWeek = 0;

    /**
     * One decimal place with DecimalFormat's default half-even rounding, for example 3.456 becomes
     * 3.5.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * Set when the service connected while Bluetooth was off; the next STATE_ON broadcast clears
     * it and starts the service once.
     */
    boolean waitingForBluetoothEnable = false;

    /**
     * Left empty; the initial Bluetooth status is set in onActivityCreated.
     */
    @Override
    protected final void initViews() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Preferences come from the application context held by appConfig, not from the activity.
        Context context = appConfig.context;
        // Only the last of the three assignments is kept, so preferences refers to week_sport.
        preferences = context.getSharedPreferences("user_login", Context.MODE_PRIVATE);
        preferences = context.getSharedPreferences("user_token", Context.MODE_PRIVATE);
        preferences = context.getSharedPreferences("week_sport", Context.MODE_PRIVATE);
        // The progress dialog is built against the activity here and reused by the upload and
        // share callbacks.
        progressDialog = new ProgressDialog(getActivity());

        // One timestamp feeds all three date parts so year, week and day agree even across a
        // midnight or week boundary. Because onActivityCreated runs after onCreate, the dayOfWeek
        // set here replaces any value taken from the arguments.
        long currentTimeMillis = System.currentTimeMillis();
        year = DateUtil.getYear(currentTimeMillis);
        weekOfYear = DateUtil.getWeekofYear(currentTimeMillis);
        dayOfWeek = DateUtil.getDayofWeek(currentTimeMillis);

        boolean enabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        // Every visit starts in the disconnected look: off icon, not-connected text and no
        // spinner, until connection broadcasts change it.
        rateImage.setBackgroundResource(R.drawable.ic_bluetooth_disabled);
        rateImage.setVisibility(View.VISIBLE);
        messageText.setText("设备未连接");
        progressBar.setVisibility(View.GONE);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the Bluetooth enable prompt, started from the service connection and
        // from the device-choice dialog. On RESULT_OK an already bound service is started; if none
        // is bound, nothing happens.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                //打开蓝牙开关，开启心率服务？打开蓝牙监听
                if (heartRateService != null) {
                    System.out.println("蓝牙开关已经打开，重新开启心率服务=======");
                    heartRateService.start();
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationClient = new LocationClient(getActivity().getApplicationContext());
        // Each fix replaces the location text with the fix's address string.
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                locationText.setText(bdLocation.getAddrStr());
            }
        });
        // A fix is requested every 5000 ms while started, with GPS allowed, bd09ll coordinates and
        // address type all.
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan(5000);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setAddrType("all");
        locationClient.setLocOption(option);


        // When the day_of_week argument is absent, getInt returns 0; onActivityCreated later sets
        // dayOfWeek from the current date either way.
        if (getArguments() != null) {
            dayOfWeek = getArguments().getInt("day_of_week");
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Unbinds before the base teardown; unbindHeartRateService swallows the exception thrown
        // when nothing is bound.
        unbindHeartRateService();
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires the week-plan request, then at once shows the day plan cached from an earlier
        // reply, if there is one.
        loadWeekSchedule();

        {
            // The host activity must be MainActivity1 for its database helper. The tag matches the
            // one used when the home-page reply is saved below: the uid followed by
            // health_indicators.
            QueryBuilder<JSONData, String> queryBuilder = ((MainActivity1) getActivity()).getDbHelper().getJSONDataDao().queryBuilder();
            Where<JSONData, String> jsonDataStringWhere = queryBuilder.where();
            try {
                jsonDataStringWhere.eq("tag", appConfig.getUid() + "health_indicators");
                queryBuilder.queryForFirst();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // These locals shadow the fields, so the home-page request uses the moment of this resume
        // rather than the values from onActivityCreated.
        long currentTimeMillis = System.currentTimeMillis();
        int year = DateUtil.getYear(currentTimeMillis);
        int weekofYear = DateUtil.getWeekofYear(currentTimeMillis);
        int dayofWeek = DateUtil.getDayofWeek(currentTimeMillis);
        NetEngine.getHomePage(appConfig.getUid(),year, weekofYear, dayofWeek, new NetEngine.NoNullJsonHandler() {
            @Override
            public final void onResult(final org.json.JSONObject response) {
                {
                    String responseString = response.toString();
                    // Logs the reply in slices of 1000 characters; for a 2500-character reply, i
                    // takes 0, 1000 and 2000, giving the slices 0-1000, 1000-2000 and 2000-2500.
                    for (int i = 0; i <= responseString.length(); i += 1000) {
                        int end = i + 1000 <= responseString.length() ? i + 1000 : responseString.length();
                        Timber.d("获取到的首页第%s条：%s", i + 1, responseString.substring(i, end));
                    }

                }
                try {
                    // A reply without health_indicators throws JSONException here and nothing is
                    // saved.
                    org.json.JSONObject healthIndicator = response.getJSONObject("health_indicators");
                    final JSONData jsonData = new JSONData(appConfig.getUid() + "health_indicators", "", "",appConfig.getUid(),healthIndicator.toString());
                    // The activity is captured on the callback's thread before the worker starts;
                    // it is null if the fragment was already detached, and then the save is
                    // skipped.
                    final MainActivity1 activity = (MainActivity1) getActivity();
                    // The database write runs on a separate thread; createOrUpdate inserts the row
                    // or updates the existing one with the same id.
                    Thread saver = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (activity != null) activity.getDbHelper().getRuntimeExceptionDao(JSONData.class).createOrUpdate(jsonData);
                        }
                    });
                    saver.start();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }); // 获取首页健康指标


        // The client is stopped in onPause, so a resume normally starts it again; if it is still
        // running, only a fresh fix is requested.
        if (locationClient != null) {
            if (locationClient.isStarted()) {
                locationClient.requestLocation();
            } else {
                locationClient.start();
            }

        }
        //注册监听
        registerReceivers();
        // the pedometer answers with today's numbers at once
        requestStepBroadcast();
        setupAllMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Receivers stay registered from onResume until onStop, so while paused but still visible
        // the screen keeps handling broadcasts.
        unregisterReceivers();
    }



    /**
     * Registered for the steps and calories actions only; it updates the step count, the arrival
     * time and the calorie ring.
     */
    private BroadcastReceiver stepReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag is true only for the duration of this handler, which bluetoothReceiver's
            // calorie branch checks.
            isUpdatingFromBroadcast = true;
            final String action = intent.getAction();
            if ("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED".equals(action)) {
                int steps = intent.getIntExtra("steps", 0);
                stepsText.setText(steps + "");
                // The time shown comes from the phone's clock at arrival, not from the broadcast.
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);

                StringBuilder builder = new StringBuilder();

                // Each part is padded to two digits, and the zero case gives the same text as the
                // under-ten case; 9:05:00 becomes 09:05:00.
                if (hour == 0) {
                    builder.append("00:");
                }
                else if (hour < 10) {
                    builder.append("0" + hour + ":");
                }
                else {
                    builder.append("" + hour + ":");
                }

                if (minute == 0) {
                    builder.append("00:");
                }
                else if (minute < 10) {
                    builder.append("0" + minute + ":");
                }
                else {
                    builder.append("" + minute + ":");
                }

                if (second == 0) {
                    builder.append("00");
                }
                else if (second < 10) {
                    builder.append("0" + second);
                }
                else {
                    builder.append("" + second);
                }

                durationText.setText(builder.toString());
            }
            else if ("com.brarenia.StepService.ACTION_CALORIES_CHANGED".equals(action)) {
                // Calories are truncated to one decimal before going to the ring: 12.37 becomes
                // (int)123.7 = 123, then 12.3. The ring's goal is the daily step target from the
                // stored health record.
                float kcal = intent.getFloatExtra("calories", 0);
                System.out.println("target excee====="+ appConfig.loadPhr().getDailySteps())
                ;caloriesRing.setValues(appConfig.loadPhr().getDailySteps(), (int)(kcal * 10) / 10f);
            }

            isUpdatingFromBroadcast = false;
        }
    };

    /**
     * Receives the bind started by bindHeartRateService. On connect it seeds the ring from
     * StepService and the heart rate from the service, then starts the service when Bluetooth is
     * on or asks the user to turn it on.
     */
    private final ServiceConnection heartRateServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The binder is cast to HeartRateService.LocalBinder, so the bound service must hand
            // out that binder in the same process.
            heartRateService = ((HeartRateService.LocalBinder) service).getService();
            caloriesRing.setValues(appConfig.loadPhr().getDailySteps(), StepService.getCalories());
            heartRateText.setText(heartRateService.getHeartRate() + "");
            Timber.d("连上心率计le了");
            System.out.println("心率服务即将开启--------------");
            // When initialize returns false nothing more happens and the disconnected look stays.
            if (heartRateService.initialize()) {
                Timber.d("心率计蓝牙获取成功");
                if (bluetoothAdapter.isEnabled()) {//若开启，重新注册监听
                    Timber.d("蓝牙已经打开，尝试连接心率带");
                    System.out.println("蓝牙已经打开，尝试连接心率带");
                    heartRateService.start();
                } else {//没有开启，尝试开启
                    Timber.d("蓝牙未打开，尝试打开蓝牙");
                    // Marks the start as pending so bluetoothReceiver starts the service on
                    // STATE_ON; onActivityResult also starts it when the user accepts the prompt.
                    waitingForBluetoothEnable = true;
                    rateImage.setBackgroundResource(R.drawable.ic_bluetooth_disabled);
                    rateImage.setVisibility(View.VISIBLE);
                    messageText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Request code 1 routes the user's answer to onActivityResult.
                        startActivityForResult(enableBtIntent, 1);
                    }
                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this only when the service's connection is lost, not on unbindService,
            // so a normal unbind leaves the old reference in heartRateService.
            heartRateService = null;
        }
    };



    /**
     * Handles Bluetooth state, LE connection progress, heart-rate and pedometer broadcasts.
     * registerReceivers registers it only when BluetoothUtils reports BLE enabled, and startSwitch
     * unregisters it when stopping or disconnecting.
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            //蓝牙开启之后
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                System.out.println("连接的设备发生改变=======");
                // -1 is the fallback for a missing extra and matches no case.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                //若正在等待蓝牙开启
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        // Only STATE_ON acts, and only when a start was deferred while Bluetooth
                        // was off; the flag is cleared first so a later STATE_ON does not start
                        // the service again.
                        if (waitingForBluetoothEnable && heartRateService != null) {
                            waitingForBluetoothEnable = false;
                            heartRateService.start();
                        }
                        break;
                }
            }

            else if ("com.brarenia.bluetooth.le.ACTION_CONNECTED".equals(action)) {//连接成功
                System.out.println("设备连接成功=======");
                rateImage.setBackgroundResource(R.drawable.ic_bluetooth);
                rateImage.setVisibility(View.VISIBLE);
                messageText.setText("连接成功");
                progressBar.setVisibility(View.GONE);
                // Fades the status text to transparent over 2000 ms, then removes it from the
                // layout when the animation ends.
                ViewPropertyAnimator.animate(messageText).alpha(0).setDuration(2000).setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        messageText.setVisibility(View.GONE);
                    }
                });
            }
            //连接断开==============================================================================================================================
            else if ("com.brarenia.bluetooth.le.ACTION_DISCONNECTED".equals(action)) {
                isUpdatingFromBroadcast = false;
                System.out.println("设备连接断开=======");
                rateImage.setBackgroundResource(R.drawable.ic_bluetooth_disabled);
                rateImage.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText("设备未连接");
                progressBar.setVisibility(View.GONE);
            }
            else if ("com.brarenia.bluetooth.le.ACTION_SCANNING".equals(action)) {//正在扫描
                System.out.println("正在扫描设备=======");
                // The stop label makes the next startSwitch tap unbind and cancel the scan.
                rateText.setText("停止连接");
                rateImage.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText("正在连接设备");
                progressBar.setVisibility(View.VISIBLE);
                rateText.setText("停止连接");
            }
            else if ("com.brarenia.bluetooth.le.ACTION_AVAILABLE_DEVICE_NOT_FOUND".equals(action)) {
                rateImage.setBackgroundResource(R.drawable.ic_bluetooth_disabled);
                rateImage.setVisibility(View.VISIBLE);
                messageText.setText("设备未连接");
                progressBar.setVisibility(View.GONE);
                System.out.println("没有可用的设备=======");
                // When no device is found, start is called again on the bound service, if one is
                // bound.
                if (heartRateService != null) {
                    heartRateService.start();
                }
                messageText.setVisibility(View.GONE);
            } else if ("com.brarenia.bluetooth.le.ACTION_AVAILABLE_DEVICE_FOUND".equals(action)) {//找到设备
                System.out.println("发现可用的设备=======");
                rateImage.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                messageText.setText("正在连接设备");
                progressBar.setVisibility(View.VISIBLE);
                // Uses the same stop label as scanning, so a tap now also cancels.
                rateText.setText("停止连接");
            }

            else if ("com.brarenia.bluetooth.le.ACTION_CONNECTING".equals(action)) {//设备连接
                System.out.println("正在连接可用设备=======");
                rateImage.setBackgroundResource(R.drawable.ic_bluetooth);
                rateImage.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText("设备已连接");
                messageText.setText("设备已连接");
                progressBar.setVisibility(View.GONE);
            }
            else if ("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED".equals(action)) {//今天步数
                int steps = intent.getIntExtra("steps", 0);
                // Here the flag wraps only the text update, so it is false again before any later
                // broadcast is handled.
                isUpdatingFromBroadcast = true;
                stepsText.setText(steps + "");
                isUpdatingFromBroadcast = false;
            }
            else if ("com.brarenia.StepService.ACTION_CALORIES_CHANGED".equals(action)) {//消耗卡路里
                float kcal = intent.getFloatExtra("calories", 0);
                System.out.println("获取的运动的kcal是" + kcal);
                // The ring updates here only while the flag is true; the same action also reaches
                // stepReceiver, which always updates the ring.
                if (isUpdatingFromBroadcast) {
                    caloriesRing.setValues(appConfig.loadPhr().getDailySteps(), (int)(kcal * 10) / 10f);
                }
            } else if ("com.brarenia.StepService.ACTION_SPEED_CHANGED".equals(action)) {
                float speed = intent.getFloatExtra("speed", 0);
                // Shown with one decimal, for example 4.26 shows as 4.3 Km/h.
                speedText.setText(decimalFormat.format(speed) + " Km/h");
            } else if ("com.brarenia.StepService.ACTION_DISTANCE_CHANGED".equals(action)) {
                isUpdatingFromBroadcast = true;
                float distance = intent.getFloatExtra("distance", 0);
                // Divided by 1000 for the Km label: 2345 becomes 2.345, shown as 2.3 Km.
                distanceText.setText(decimalFormat.format(distance / 1000) + " Km");
                isUpdatingFromBroadcast = false;
            } else if ("com.brarenia.HeartRate.ACTION_HEART_RATE_CHANGED".equals(action)) {//心跳
                System.out.println("获取到心率变化==========");
                progressBar.setVisibility(View.GONE);
                // The per-minute list only decides whether to clear the prompt: when readings
                // exist and the status line still shows the tap-to-connect prompt, the prompt and
                // icon are hidden.
                List<Integer> heartRateList = intent.getIntegerArrayListExtra("com.brarenia.HeartRate.EXTRA_HEART_RATES_BY_MINUTE");
                if (heartRateList != null && !heartRateList.isEmpty()) {
                    if (messageText.getText().toString().equals("点击连接心率计")) {
                        messageText.setVisibility(View.GONE);
                        rateImage.setBackgroundResource(R.drawable.ic_bluetooth);
                        rateImage.setVisibility(View.GONE);
                    }
                }
                // Missing extras show as 0; the disconnect label set below makes the next
                // startSwitch tap unbind.
                int rate = intent.getIntExtra("heart_rate", 0);
                System.out.println("获取到的心率值是====="+rate+"");
                heartRateText.setText(rate + "");
                int maxHeartRate = intent.getIntExtra("max_heart_rate", 0);
                maxHeartRateText.setText(maxHeartRate + " bmp");
                int minHeartRate = intent.getIntExtra("min_heart_rate", 0);
                minHeartRateText.setText(minHeartRate + " bmp");
                int averageHeartRate = intent.getIntExtra("average_heart_rate", 0);
                averageHeartRateText.setText(averageHeartRate + " bmp");
                rateText.setText("断开连接");
            }
            else if ("com.brarenia.HeartRate.ACTION_HEART_RATE_TIME_CHANGED".equals(action)) {//心跳时间
                progressBar.setVisibility(View.GONE);
                int seconds = intent.getIntExtra("com.brarenia.HeartRate.EXTRA_HEART_RATE_SECONDS", 0);
                // Splits the seconds into unpadded hours, minutes and seconds; 3725 gives 1:2:5.
                int hour = seconds / 3600;
                int minute = seconds % 3600 / 60;
                int second = seconds % 60;
                String time = hour + ":" + minute + ":" + second;
                rateImage.setBackgroundResource(R.drawable.ic_bluetooth);
                rateImage.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(time);
            }
        }
    };

    @SuppressWarnings("unchecked")
    public void showHistory() {
        showFragmentByClass(HeartRateHistoryFragment.class);
    }

    @SuppressWarnings("unchecked")
    void startWeekSport() {
        System.out.println("======执行。。。。");
        showFragmentByClass(YueDongWeek.class);
    }

    //切换连接
    public void startSwitch() {
        // Branches on the text of rateText: the connect label opens the device-choice dialog, the
        // stop label cancels a scan and the disconnect label drops a connection. Any other text
        // does nothing.
        if (rateText.getText().toString().equals("连接心率表")) {//未连接状态时
            // Each tap inflates a fresh choice dialog whose window is set to 0.9 alpha.
            final View virew2 = getActivity().getLayoutInflater().inflate(R.layout.heartselect, null);
            LinearLayout oldweight = (LinearLayout) virew2.findViewById(R.id.oldweight2);
            LinearLayout newWeight = (LinearLayout) virew2.findViewById(R.id.newweight);
            View tv1 = virew2.findViewById(R.id.notSupportedOnDeviceTv1);
            View tv2 = virew2.findViewById(R.id.notSupportedOnDeviceTv2);

            final Dialog dialog2 = new Dialog(getActivity(), R.style.dialog);
            Window finestWindow2 = dialog2.getWindow();
            WindowManager.LayoutParams params2 = finestWindow2.getAttributes();
            params2.alpha = 0.9f;
            finestWindow2.setAttributes(params2);
            dialog2.setContentView(virew2);

            // Both choices run the same steps and both pick HeartRateLeService.
            oldweight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With Bluetooth off, the enable prompt is shown and the dialog stays open;
                    // nothing is bound on this tap.
                    if (!bluetoothAdapter.isEnabled()) {
                        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, 1);
                        }
                    } else {
                        System.out.println("手机是否有蓝牙4" + BluetoothUtils.isSupportBle(getActivity()));
                        // Phones without BLE get a toast and the dialog closes without binding.
                        if (!BluetoothUtils.isSupportBle(getActivity())) {
                            MyToast.toast(getActivity(), "您的手机不支持该设备", Toast.LENGTH_SHORT);
                            dialog2.dismiss();
                        } else {
                            dialog2.dismiss();
                            heartRateServiceClass = HeartRateLeService.class;
                            rateImage.setBackgroundResource(R.drawable.ic_bluetooth_disabled);
                            rateImage.setVisibility(View.VISIBLE);
                            messageText.setVisibility(View.VISIBLE);
                            // Receivers are registered again before binding so connection
                            // broadcasts reach this screen; registerReceivers unregisters first,
                            // so nothing is registered twice.
                            registerReceivers();
                            // Three cases: with no service yet, it binds; a service of the chosen
                            // class is bound again through the same connection; a service of
                            // another class is stopped and unbound before the new bind.
                            if (heartRateService == null) {//开启服务
                                Timber.d("第一次");
                                bindHeartRateService();
                            } else if (heartRateServiceClass.isAssignableFrom(heartRateService.getClass())) {
                                //和原来的对比，不一样的话先停掉原来的，启动当前的，一样则重新启动。
                                Timber.d("一样");
                                bindHeartRateService();
                            } else {
                                Timber.d("不一样");
                                heartRateService.stop();
                                Timber.d("service停止");
                                unbindHeartRateService();
                                Timber.d("解除绑定");
                                bindHeartRateService();
                                Timber.d("绑定service");
                            }

                        }
                    }


                }
            });

            // Same steps as the first choice above.
            newWeight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    System.out.println("点击了--------");
                    if (!bluetoothAdapter.isEnabled()) {//蓝牙不可用
                        System.out.println("蓝牙不可用");
                        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, 1);
                        }
                    } else {
                        System.out.println("手机是否有蓝牙4" + BluetoothUtils.isSupportBle(getActivity()));
                        if (!BluetoothUtils.isSupportBle(getActivity())) {
                            MyToast.toast(getActivity(), "您的手机不支持该设备", Toast.LENGTH_SHORT);
                            dialog2.dismiss();
                        } else {
                            dialog2.dismiss();
                            heartRateServiceClass = HeartRateLeService.class;
                            rateImage.setBackgroundResource(R.drawable.ic_bluetooth_disabled);
                            rateImage.setVisibility(View.VISIBLE);
                            messageText.setVisibility(View.VISIBLE);
                            registerReceivers();
                            if (heartRateService == null) {//开启服务
                                Timber.d("第一次");
                                bindHeartRateService();
                            } else if (heartRateServiceClass.isAssignableFrom(heartRateService.getClass())) {
                                //和原来的对比，不一样的话先停掉原来的，启动当前的
                                Timber.d("一样");
                                bindHeartRateService();
                            } else {
                                Timber.d("不一样");
                                heartRateService.stop();
                                Timber.d("service停止");
                                unbindHeartRateService();
                                Timber.d("解除绑定");
                                bindHeartRateService();
                                Timber.d("绑定service");
                            }

                        }
                    }


                }
            });
            dialog2.show();
        } else if (rateText.getText().toString().equals("停止连接")) {//正在连接状态时
            // Unbinds, unregisters only bluetoothReceiver and restores the disconnected look with
            // the connect label. stepReceiver stays registered, so steps and calories keep
            // updating, but speed, distance and heart-rate broadcasts are no longer shown.
            unbindHeartRateService();
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bluetoothReceiver);
            heartRateServiceClass = null;
            rateText.setText("连接心率表");
            rateImage.setBackgroundResource(R.drawable.ic_bluetooth_disabled);
            rateImage.setVisibility(View.VISIBLE);
            messageText.setText("设备未连接");
            progressBar.setVisibility(View.GONE);
        } else if (rateText.getText().toString().equals("断开连接")) {//连接之后
            // Same teardown as the stop branch.
            unbindHeartRateService();
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bluetoothReceiver);
            heartRateServiceClass = null;
            rateText.setText("连接心率表");
            rateImage.setBackgroundResource(R.drawable.ic_bluetooth_disabled);
            rateImage.setVisibility(View.VISIBLE);
            messageText.setText("设备未连接");
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Parses each entry of the day's array into a SportTrack, then inflates rows for at most the
     * first three. A JSONException stops parsing at the bad entry but keeps the tracks already
     * read. Any exception while building rows is caught and reported with a printed line, leaving
     * the rows added so far.
     */
    private void loadSportTracks(JSONArray daysports) {
        weekSportTracks.clear();

        try {
            for (int i = 0; i < daysports.length(); i++) {
                JSONObject obj = daysports.getJSONObject(i);

                // getString throws for a missing key, so every entry needs pa_name, pa_type, day,
                // duration and ex.
                String paName = obj.getString("pa_name");
                String paType = obj.getString("pa_type");
                String day = obj.getString("day");
                String autocode = "";
                String duration = obj.getString("duration");
                String ex = obj.getString("ex");
                SportTrack st = new SportTrack(paType, paName, autocode, day, duration, ex, "1");
                weekSportTracks.add(st);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both fields now refer to one list, so the next call's clear empties sportTracks as well.
        sportTracks = weekSportTracks;

        try {
            {
                // Old rows are removed first so repeated calls with the same cache do not stack
                // rows.
                sportContainer.removeAllViews();
                // At most three rows: five tracks show the first three, two tracks show two.
                int count = sportTracks.size() > 3 ? 3 :  sportTracks.size();
                for (int i = 0; i < count; i++) {
                    final SportTrack st = sportTracks.get(i);
                    final View dongtItem = View.inflate(getActivity(), R.layout.brarenia_dongitem, null);
                    ImageView iv_sprType = (ImageView) dongtItem.findViewById(R.id.iv_sportitem);
                    String type = st.getSportType();
                    // The type text picks the icon; any other type keeps the layout's default
                    // image.
                    if (type != null && type.equals("有氧运动")) {
                        iv_sprType.setImageResource(R.drawable.youyangyundong);
                    } else if (type.equals("骨骼增强运动")) {
                        iv_sprType.setImageResource(R.drawable.gugezengqiang);
                    } else if (type.equals("肌肉增强运动")) {
                        iv_sprType.setImageResource(R.drawable.jirouzengqiang);
                    }

                    TextView sporttypetv = (TextView) dongtItem.findViewById(R.id.type_sport);
                    sporttypetv.setText(type);
                    TextView sprName = (TextView) dongtItem.findViewById(R.id.tv_sport_name);
                    TextView sprTime = (TextView) dongtItem.findViewById(R.id.during_sport);
                    sprName.setText(st.getSportName());
                    // The duration string is shown as is with a minutes suffix.
                    sprTime.setText(st.getSportDuration() + " 分钟");
                    TextView tv_txts = (TextView) dongtItem.findViewById(R.id.ex_sport);
                    sprName.setText(st.getSportName());
                    tv_txts.setText("健身量" + st.getSportAmount());

                    LinearLayout.LayoutParams sportRrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

                    // Tapping a row opens a two-item menu titled with the field year and week, not
                    // with the row's own day.
                    LinearLayout llshowdialog = (LinearLayout) dongtItem.findViewById(R.id.ll_showdialog);
                    llshowdialog.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            final AlertDialog dialogshow = new AlertDialog.Builder(getActivity()).create();
                            View menuview = View.inflate(getActivity(), R.layout.menutitlesport, null);
                            ((TextView)menuview.findViewById(R.id.menutitlename)).setText(year+"年  "+weekOfYear+"周");
                            View menuTitle = menuview.findViewById(R.id.menutitle1);
                            View menuTitle2 = menuview.findViewById(R.id.menutitle2);
                            menuTitle.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialogshow.dismiss();
                                    // The shared progress dialog from onActivityCreated is reused
                                    // for the upload.
                                    final ProgressDialog progress= progressDialog;
                                    // Uploads the week for this user; a reply of exactly [true]
                                    // counts as success and anything else as failure.
                                    NetEngine.collectWeek("" + appConfig.getUid(),
                                            "" + year, "" + weekOfYear, new AsyncHttpResponseHandler() {

                                                @Override
                                                public void onFinish() {
                                                    super.onFinish();

                                                    // The dialog is touched only while the fragment
                                                    // still has an activity, since the reply can arrive
                                                    // after it is gone.
                                                    if (getActivity() != null)// 所在Activity还有效
                                                        progress.dismiss();
                                                }

                                                @Override
                                                public void onStart() {
                                                    super.onStart();
                                                    if (getActivity() != null) {// 所在Activity还有效
                                                        progress.setMessage("正在上传,请稍后...");
                                                        progress.show();
                                                    }
                                                }

                                                @Override
                                                public void onSuccess(String response) {
                                                    super.onSuccess(response);
                                                    if (getActivity() != null) {// 所在Activity还有效
                                                        if ("[true]".equals(response)) {
                                                            MyToast.toast(getActivity(), getResources()
                                                                            .getString(R.string.upload_success),
                                                                    Toast.LENGTH_SHORT);
                                                        } else {
                                                            MyToast.toast(getActivity(), getResources()
                                                                            .getString(R.string.upload_failed),
                                                                    Toast.LENGTH_SHORT);
                                                        }
                                                    }
                                                }
                                            });
                                }
                            });
                            menuTitle2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogshow.dismiss();
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                                    View view = View.inflate(getActivity(), R.layout.sharemenu, null);

                                    TextView tit = (TextView) view.findViewById(R.id.menutitlename);
                                    tit.setText("分享周运动");
                                    final View editText = view.findViewById(R.id.et_share);
                                    final View button = view.findViewById(R.id.wb_share);
                                    final View button2 = view.findViewById(R.id.og_share);
                                    final View button4 = view.findViewById(R.id.wbog_share);
                                    final CheckBox cb = (CheckBox) view.findViewById(R.id.cb_sharemenu);
                                    final ProgressDialog progress = progressDialog;

                                    // Year and week are turned into strings when the share dialog
                                    // opens, for the direct share below.
                                    final String keyyear = "" + year;
                                    final String keyweek = "" + weekOfYear;

                                    button.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            String text = ((EditText) editText).getText().toString();
                                            final boolean checked = cb.isChecked();
                                            // The direct share sends the typed text with the year
                                            // and week. When the box was checked,
                                            // RosterListActivity opens after the reply, whether it
                                            // reported success or failure.
                                            NetEngine.shareWeek(""+ keyyear, ""+ keyweek, "", text, "", "",
                                                    "", "1",new AsyncHttpResponseHandler() {

                                                        @Override
                                                        public void onFailure(Throwable error, String content) {
                                                            super.onFailure(error, content);
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            super.onFinish();
                                                            progress.dismiss();
                                                        }

                                                        @Override
                                                        public void onStart() {
                                                            super.onStart();
                                                            progress.setMessage("正在分享,请稍后...");
                                                            progress.show();
                                                        }

                                                        @Override
                                                        public void onSuccess(String response) {
                                                            super.onSuccess(response);
                                                            if (getActivity() == null) return;
                                                            if ("[true]".equals(response)) {
                                                                MyToast.toast(getActivity(),
                                                                        getResources().getString(R.string.shared_success),
                                                                        Toast.LENGTH_SHORT);
                                                            } else {
                                                                MyToast.toast(getActivity(),
                                                                        getResources().getString(R.string.shared_failed),
                                                                        Toast.LENGTH_SHORT);
                                                            }
                                                            if (checked)
                                                                startActivity(new Intent(getActivity(), RosterListActivity.class));
                                                        }

                                            });
                                        }
                                    });

                                    button2.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            String tipComments = ((EditText) editText).getText().toString();
                                            final boolean isSharedToEveryBody = cb.isChecked();
                                            // The second and third buttons differ only in the
                                            // foodid passed, 0 versus 1, which reaches shareWeek
                                            // as its last string argument once a group is picked.
                                            loadGroupsForShare(year,weekOfYear,tipComments, "", "", "0",isSharedToEveryBody, progress);

                                        }
                                    });
                                    button4.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            String tipComments = ((EditText) editText).getText().toString();
                                            final boolean isSharedToEveryBody = cb.isChecked();
                                            loadGroupsForShare(year,weekOfYear,tipComments, "", "", "1",isSharedToEveryBody, progress);

                                        }
                                    });

                                    dialog.setView(view);
                                    final AlertDialog dialog1 = dialog.create();
                                    dialog1.show();

                                    // Sizes the share dialog to 90% of the screen width and 60% of
                                    // its height; a 1080x1920 screen gives 972x1152.
                                    DisplayMetrics metrics = new DisplayMetrics();
                                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                    int screenWidth = metrics.widthPixels;
                                    int screenHeight = metrics.heightPixels;
                                    WindowManager.LayoutParams lp = dialog1.getWindow().getAttributes();
                                    lp.width = (int) (screenWidth * 0.9);
                                    lp.height = (int) (screenHeight * 0.6);
                                    dialog1.getWindow().setAttributes(lp);

                                }
                            });

                            dialogshow.setView(menuview);
                            dialogshow.show();
                        }
                    });

                    sportContainer.addView(dongtItem, sportRrams);
                }
            }

        } catch (Exception e) {
            System.out.println("出异常了...");
        }
    }

    /**
     * Created in onActivityCreated and shown and dismissed by the upload, direct-share and
     * group-share callbacks.
     */
    ProgressDialog progressDialog = null;

    /**
     * Requests the plan for the field year and week, and the reply goes to handleSchedule. When
     * the cached day plan changed, handleSchedule calls this method again, which shows the new
     * cache and sends one more request. The cycle ends when a reply brings the same day plan.
     */
    private void loadWeekSchedule() {
        NetEngine.getMyOverview(""+appConfig.getUid(),
                ""+year, ""+weekOfYear,new AsyncHttpResponseHandler(){
                    @Override
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);
                        System.out.println("shibaileojjj-====="+error+"......."+content);
                        // A null error gets an extra no-data toast before the general failure
                        // toast, so the user sees both.
                        if(error==null){
                            MyToast.toast(appConfig.context,"暂时没有获取到数据",Toast.LENGTH_SHORT);
                        }
                        MyToast.toast(appConfig.context,"获取失败，请重试",Toast.LENGTH_SHORT);
                    }
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        try {
                            System.out.println("方案食物:00000"+content);
                            // A malformed reply, or one missing schedules or the day key, ends in
                            // the catch and leaves the old cache shown.
                            handleSchedule(content);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
        // Runs right after the request is sent, so it shows what was cached before the reply
        // arrives.
        if( cachedDaySchedule!=null){
            try {
                JSONArray jsonArray =new JSONArray(cachedDaySchedule);
                loadSportTracks(jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            System.out.println("=============暂无运动缓存数据=======");
        }

    }

    /**
     * Fetches the groups the user attends, replaces groups and groupTitles with the parsed list,
     * then opens the picker with the same share arguments.
     */
    protected final void loadGroupsForShare(final int year, final int week,final String text, final String type, final String usersportid, final String foodid, final boolean everybody, final ProgressDialog progress) {
        // Emptied at once; on a failed fetch or parse it stays empty until the next successful
        // fetch.
        groups.clear();
        NetEngine.getIAttendGroup(appConfig.getUid(), 1, 100, 0, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                if (getActivity() != null) {// 所在Activity还有效
                    MyToast.toast(getActivity(), getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (getActivity() != null) {// 所在Activity还有效
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // Items go into a new list that replaces groups only after every item
                        // parsed, so a bad item leaves groups empty rather than half filled.
                        List<Groups> newGroups = new ArrayList<Groups>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            String nid = item.getString("nid");
                            String bk_title = item.getString("title");
                            String bk_add_date = item.getString("created");
                            String bk_desc = item.getString("desc");
                            String bk_teacher = item.getString("name");
                            String bk_img_url = item.getString("img_url");
                            newGroups.add(new Groups(nid, bk_title, bk_desc, bk_teacher, bk_img_url, bk_add_date, "1", "", "", ""));
                        }
                        groups = newGroups;

                        // Titles are indexed like groups, so the picker's which index selects the
                        // same group's nid.
                        groupTitles = new String[groups.size()];
                        for (int i = 0; i < groupTitles.length; i++) {
                            groupTitles[i] = groups.get(i).title;
                        }
                        showGroupPicker(year,week,text, type, foodid, everybody, progress);
                    } catch (JSONException e) {
                        MyToast.toast(getActivity(), getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Lists the group titles; picking one shares the week to that group's nid with the given type
     * and foodid. An empty groupTitles shows an empty list.
     */
    protected final void showGroupPicker(final int year,final int weekOfYear,final String text, final String type,final String foodid, final boolean everybody,final ProgressDialog progress) {
        new AlertDialog.Builder(getActivity()).setItems(groupTitles, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //groups.get(which),可以获得小组id
                dialog.dismiss();
                NetEngine.shareWeek("" + year, "" + weekOfYear, "", text, "",type, "" + groups.get(which).nid,foodid,new AsyncHttpResponseHandler() {

                    @Override
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progress.dismiss();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        progress.setMessage("正在分享,请稍后...");
                        progress.show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        if (getActivity() == null) return;
                        if ("[true]".equals(response)) {
                            MyToast.toast(getActivity(),
                                    getResources().getString(R.string.shared_success),
                                    Toast.LENGTH_SHORT);
                        } else {
                            MyToast.toast(getActivity(),
                                    getResources().getString(R.string.shared_failed),
                                    Toast.LENGTH_SHORT);
                        }
                        // When everybody is true, RosterListActivity opens after the reply,
                        // whatever its result.
                        if (everybody)
                            startActivity(new Intent(getActivity(), RosterListActivity.class));
                    }

                });


            }
        }).show();

    }

    /**
     * Parallel to groups; null until the first successful group fetch.
     */
    String[] groupTitles;
    List<Groups> groups = new ArrayList<Groups>();

    /**
     * A null reply only shows a toast. Otherwise the whole schedules object is saved in
     * preferences under the key date, and the entry for dayOfWeek, keyed by its decimal text such
     * as 3, replaces the cache when its text differs.
     */
    protected final void handleSchedule(final String response1) throws JSONException {
        if (response1 == null) {
            MyToast.toast(getActivity(), "没有获取到信息", Toast.LENGTH_SHORT);// 没有获取到新数据，提示

        } else {
            JSONObject schedules = new JSONObject(response1).getJSONObject("schedules");
            String rawData = schedules.toString();
            // commit writes the preferences synchronously on the calling thread.
            preferences.edit().putString("date",rawData).commit();
            String daySchedule = schedules.getString("" + dayOfWeek);
            // Calling loadWeekSchedule again only when the text changed is what keeps the request
            // cycle finite.
            if (cachedDaySchedule == null || !cachedDaySchedule.equals(daySchedule)) {
                cachedDaySchedule = daySchedule;
                loadWeekSchedule();
            }
        }


    }



    /**
     * heartRateServiceClass must be set before calling; startSwitch sets it just before each bind,
     * and the result arrives in heartRateServiceConnection.
     */
    final void bindHeartRateService() {
        Intent gattServiceIntent = new Intent(getActivity(), heartRateServiceClass);
        getActivity().bindService(gattServiceIntent, heartRateServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Android throws IllegalArgumentException when the connection is not bound; catching it lets
     * callers such as onDestroy unbind unconditionally.
     */
    final void unbindHeartRateService() {
        try {
            getActivity().unbindService(heartRateServiceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unregisters first, so calls from both onResume and startSwitch never register a receiver
     * twice.
     */
    final void registerReceivers() {
        System.out.println("广播要注册，等待接受服务数据=======================");
        unregisterReceivers();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED");
        filter.addAction("com.brarenia.StepService.ACTION_CALORIES_CHANGED");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(stepReceiver, filter);

        // The Bluetooth receiver, which also handles speed and distance, is registered only when
        // BLE is enabled; otherwise only stepReceiver runs.
        if (BluetoothUtils.isBleEnabled(getActivity())) {
            IntentFilter bluetoothFilter = new IntentFilter();
            bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            bluetoothFilter.addAction("com.brarenia.bluetooth.le.ACTION_CONNECTED");
            bluetoothFilter.addAction("com.brarenia.bluetooth.le.ACTION_DISCONNECTED");
            bluetoothFilter.addAction("com.brarenia.bluetooth.le.ACTION_CONNECTING");
            bluetoothFilter.addAction("com.brarenia.bluetooth.le.ACTION_SCANNING");
            bluetoothFilter.addAction("com.brarenia.bluetooth.le.ACTION_AVAILABLE_DEVICE_FOUND");
            bluetoothFilter.addAction("com.brarenia.bluetooth.le.ACTION_AVAILABLE_DEVICE_NOT_FOUND");
            bluetoothFilter.addAction("com.brarenia.HeartRate.ACTION_HEART_RATE_CHANGED");
            bluetoothFilter.addAction("com.brarenia.HeartRate.ACTION_HEART_RATE_TIME_CHANGED");
            // The step and calorie actions are also in this filter, so both receivers get them.
            bluetoothFilter.addAction("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED");
            bluetoothFilter.addAction("com.brarenia.StepService.ACTION_CALORIES_CHANGED");
            bluetoothFilter.addAction("com.brarenia.StepService.ACTION_SPEED_CHANGED");
            bluetoothFilter.addAction("com.brarenia.StepService.ACTION_DISTANCE_CHANGED");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(bluetoothReceiver, bluetoothFilter);
        }
    }

    /**
     * Separate try blocks keep a failure for one receiver from skipping the other.
     */
    private void unregisterReceivers() {
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(stepReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bluetoothReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
