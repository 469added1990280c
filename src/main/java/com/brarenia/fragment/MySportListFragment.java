/*
 * Shows one day of sport records for the current user. loadDay reads all stored Sport rows and
 * keeps those whose user and date key match. When the day is today and a sport is running, it also
 * attaches a live status card, then sums steps and energy into the summary text and ring; with no
 * local rows it fetches the server timeline and swaps in the parsed records. A local broadcast
 * receiver, registered in onCreate and removed in onDestroy, tracks sport start and end and pushes
 * live values into the card views loadDay last bound. The adapter reads daySports directly and
 * caches reverse-geocoded addresses in the database.
 */
package com.brarenia.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.j256.ormlite.stmt.Where;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.activity.BaseActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SportAty;
import com.brarenia.activity.SportDetailAty;
import com.brarenia.database.Sport;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.view.CaloriesRing3;
import com.brarenia.view.ScrollListView;

import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运动列表界面<br>
 * 1.显示当天的运动状态（运动中时）<br>
 * 2.显示运动历史记录<br>
 * 3.接收运动相关广播并更新状态
 */
@FLayout(layout = R.layout.mysportlist)
@FTitle(titleRes = -1)
public class MySportListFragment extends FakeActionBarFragment implements AdapterView.OnItemClickListener {

    /**
     * 运动日历状态容器，运动状态的父容器
     */
    LinearLayout statusContainer;
    /**
     * 今日步数统计
     */
    TextView stepText;
    /**
     * 历史运动列表
     */
    ScrollListView historyList;
    /**
     * 能量环控件
     */
    CaloriesRing3 caloriesRing;
    /**
     * 运动时间状态
     */
    TextView durationText;
    /**
     * 计步运动状态
     */
    TextView stepCountText;
    /**
     * 运动消耗运动消耗能量
     */
    TextView kcalText;
    /**
     * 运动状态中距离状态
     */
    TextView distanceText;
    /**
     * 运动状态中的心率
     */
    TextView rateText;
    /**
     * 运动状态中的运动类型图片
     */
    ImageView sportImage;
    /**
     * XML转换类
     */
    LayoutInflater inflater;
    /**
     * 历史运动列表适配器
     */
    MyHistoryAdapter adapter;

    /**
     * 存储GPS开关状态
     */
    private SharedPreferences prefs;

    /**
     * 运动数据源
     */
    private List<Sport> queriedSports;

    /**
     * Sport type name from the start broadcast's palname extra; the time broadcast turns it into
     * the status card icon through getSportIcon.
     */
    String palName;
    /**
     * 是否在运动
     */
    boolean sporting = false;
    /**
     * 查看的日历是否是今天
     */
    private boolean isToday = true;
    /**
     * 蓝牙适配器
     */
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * 接收到的广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Each action is tested by its own if, and only one can match a given intent; the card
        // view fields stay null until loadDay has bound a status card, hence the null checks
        // before each setText.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            System.out.println("==========收到广播" + action);
            if (action.equals("com.sport.end")) {
                // Only the flag is cleared here; the status card stays visible until the next
                // loadDay hides it.
                sporting = false;
            }
            if (action.equals("com.sport.start")) {
                // Start time in epoch milliseconds, defaulting to 0 when the extra is absent; 0
                // later means the time range is skipped.
                startMiles = intent.getLongExtra("startmiles", 0L);
                palName = intent.getStringExtra("palname");
                sporting = true;
            }
            if (action.equals("com.sport.commit.end")) {
                System.out.println("收到手动提交的广播");
                // A manual commit reloads today so the new record shows up in the list and the
                // totals.
                refresh();
            }
            //计步广播接收
            if (action.equals("com.mystep.changed")) {
                int steps = intent.getIntExtra("stepcount", 0);
                if (stepCountText != null) {
                    stepCountText.setText(steps + "步");
                }
            }
            //计距离广播接收
            if (action.equals("com.mydistance.changed")) {
                int distance = intent.getIntExtra("distance", 0);
                if (distanceText != null) {
                    distanceText.setText(distance + "");
                }
            }
            //计时间广播接收
            if (action.equals("com.mytime.changed")) {
                // Without a known start time no range can be shown, so the duration text and icon
                // are left as they are.
                if (startMiles != 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Time(startMiles));
                    // Hour and minute are zero-padded, so a start at 9 h 5 min renders as 09:05;
                    // java.sql.Time extends Date, so the full instant is kept and Calendar reads
                    // it in local time.
                    String start = (calendar.get(Calendar.HOUR_OF_DAY) < 10 ? ("0" + calendar.get(Calendar.HOUR_OF_DAY)) : calendar.get(Calendar.HOUR_OF_DAY)) + ":" + (calendar.get(Calendar.MINUTE) < 10 ? "0" + calendar.get(Calendar.MINUTE) : calendar
                            .get(Calendar.MINUTE));
                    // The end of the range is the moment this broadcast is handled.
                    calendar.setTime(new Time(System.currentTimeMillis()));
                    String end = (calendar.get(Calendar.HOUR_OF_DAY) < 10 ? ("0" + calendar.get(Calendar.HOUR_OF_DAY)) : calendar.get(Calendar.HOUR_OF_DAY)) + ":" + (calendar.get(Calendar.MINUTE) < 10 ? "0" + calendar.get(Calendar.MINUTE) : calendar
                            .get(Calendar.MINUTE));
                    if (durationText != null) {
                        durationText.setText(start + "-" + end);
                    }

                    if (sportImage != null) {
                        sportImage.setImageResource(getSportIcon(palName));
                    }

                }
                //获取时长
                int duration = intent.getIntExtra("duration", 0);

                //获取心率
                HashMap<?, ?> rateMap = (HashMap<?, ?>) intent.getSerializableExtra("rate");
                // The rate extra is a serialized map; its currentRate entry is turned into a
                // string and parsed back to an int, so a present map needs that key with an
                // integer value.
                if(rateMap!=null){
                    //显示当前心率
                    if (rateText != null) {
                        rateText.setText("" + Integer.parseInt("" + rateMap.get("currentRate")));
                    }
                }else{
                    System.out.println("没有心率数据");
                }
            }
            //计步广播接收
            if (action.equals("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED")) {
                // The daily step total goes to the summary text rather than the status card, so it
                // updates whether or not a sport is running.
                int steps = intent.getIntExtra("steps", 0);
                System.out.print(">>>>>>>>>>>>>>>>" + steps);
                if (stepText != null) {
                    stepText.setText(steps + "步");
                }
            }
            //能量广播接收
            if (action.equals("com.brarenia.StepService.ACTION_CALORIES_CHANGED")) {
                // Calories are shown with the float's default formatting, e.g. 12.5.
                float cal = intent.getFloatExtra("calories", 0);
                if (kcalText != null) {
                    kcalText.setText("" + cal);
                }
            }
        }
    };
    /**
     * 选定日期的运动记录
     */
    ArrayList<Sport> daySports = new ArrayList<Sport>();
    /**
     * 选定日期是星期几
     */
    private int dayOfWeek = 0;
    /**
     * Sport start time in epoch milliseconds from the start broadcast; 0 means none has been
     * received yet.
     */
    long startMiles = 0L;

    /**
     * 加载指定日期的运动记录数据
     */
    private void loadDay(Date date) {
        // daySports is cleared in place, so the adapter, which always reads this field, sees an
        // empty list until matching rows are added below.
        daySports.clear();
        // Starting from an empty list means a failing query leaves the size check below false
        // instead of failing on null.
        queriedSports = new ArrayList<Sport>();
        try {
            // Reads every stored sport row, newest endTime first, and filters in memory; the cast
            // requires the host activity to be MainActivity1.
            queriedSports = ((MainActivity1) getActivity()).getDbHelper().getSportDao().queryBuilder().orderBy("endTime", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Kept for onItemClick, which passes it to the detail screen as the index extra.
        dayOfWeek = DateUtil.getDayofWeek(date);
        if (queriedSports.size() != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Builds the key format the rows store in date: year, zero-based Calendar month and
            // day joined by plus signs, so the 5th of March gives year+2+5.
            String formattTime = calendar.get(Calendar.YEAR) + "+" + calendar.get(Calendar.MONTH) + "+" + calendar.get(Calendar.DAY_OF_MONTH);
            //筛选当前用户在该日期的运动记录
            for (Sport s : queriedSports) {
                // Keeps only rows of the current App user whose date key equals the one built
                // above.
                if (s.getUid() == App.getInstance().getUid()) {
                    if (formattTime.equals(s.getDate())) {
                        daySports.add(s);
                    }
                }
            }
        }
        //显示布局
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The status card is shown only when the loaded day is the current day.
        isToday = DateUtil.isSameDay(Calendar.getInstance(), calendar);
        if (isToday) {
            //如果是今天,那么正在显示中的话,更新ui
            if (sporting) {
                // All four status layouts are inflated on every call, and only the one matching
                // the GPS and Bluetooth state is attached.
                statusContainer.setVisibility(View.VISIBLE);
                //有GPS和蓝牙
                View sp1 = inflater.inflate(R.layout.sportstatus1, null);
                //只有GPS
                View sp2 = inflater.inflate(R.layout.sportstatus2, null);
                //只有蓝牙
                View sp3 = inflater.inflate(R.layout.sportstatus3, null);
                //都没有
                View sp4 = inflater.inflate(R.layout.sportstatus4, null);

                // Clearing first keeps repeated loads from stacking cards in the container.
                statusContainer.removeAllViews();

                //GPS开/蓝牙开
                if (isGpsEnabled() && bluetoothAdapter.isEnabled()) {
                    statusContainer.addView(sp1);
                    ImageView img = (ImageView) sp1.findViewById(R.id.img);
                    // Rebinding these fields redirects the receiver's live updates to the card
                    // that was just attached.
                    sportImage = img;
                    durationText = (TextView) sp1.findViewById(R.id.duration);
                    stepCountText = (TextView) sp1.findViewById(R.id.stepCountTv);
                    kcalText = (TextView) sp1.findViewById(R.id.kcal);
                    TextView info = (TextView) sp1.findViewById(R.id.distance);
                    distanceText = info;
                    rateText = (TextView) sp1.findViewById(R.id.rate);
                    sp1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), SportAty.class);
                            // REORDER_TO_FRONT brings an existing SportAty in the task to the
                            // front instead of starting another one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                    });
                } else if (isGpsEnabled() && !bluetoothAdapter.isEnabled()) {
                    //GPS开/蓝牙关
                    statusContainer.addView(sp2);
                    // This card has no rate view, so rateText is not rebound in this branch.
                    sportImage = (ImageView) sp2.findViewById(R.id.img);
                    durationText = (TextView) sp2.findViewById(R.id.duration);
                    stepCountText = (TextView) sp2.findViewById(R.id.stepCountTv);
                    kcalText = (TextView) sp2.findViewById(R.id.kcal);
                    distanceText = (TextView) sp2.findViewById(R.id.distance);
                    sp2.findViewById(R.id.speed);
                    sp2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), SportAty.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                    });
                } else if (!isGpsEnabled() && bluetoothAdapter.isEnabled()) {
                    //GPS关/蓝牙开
                    statusContainer.addView(sp3);
                    // This card has no distance view, so distanceText is not rebound in this
                    // branch.
                    sportImage = (ImageView) sp3.findViewById(R.id.img);
                    durationText = (TextView) sp3.findViewById(R.id.duration);
                    stepCountText = (TextView) sp3.findViewById(R.id.stepCountTv);
                    kcalText = (TextView) sp3.findViewById(R.id.kcal);
                    TextView info = (TextView) sp3.findViewById(R.id.rate);
                    rateText = info;
                    sp3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), SportAty.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                    });
                } else if (!isGpsEnabled() && !bluetoothAdapter.isEnabled()) {
                    //GPS关/蓝牙关
                    statusContainer.addView(sp4);
                    ImageView img = (ImageView) sp4.findViewById(R.id.img);
                    sportImage = img;
                    // Only icon, steps, kcal and duration are bound for the card with neither GPS
                    // nor Bluetooth.
                    stepCountText = (TextView) sp4.findViewById(R.id.stepCountTv);
                    kcalText = (TextView) sp4.findViewById(R.id.kcal);
                    durationText = (TextView) sp4.findViewById(R.id.duration);

                    sp4.findViewById(R.id.sport_during);
                    sp4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), SportAty.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                //如果不是运动模式,那么隐藏状态布局
                statusContainer.setVisibility(View.GONE);
            }
        } else {
            //不是今天,隐藏状态布局
            statusContainer.setVisibility(View.GONE);
        }
        //更新消耗能量环的消耗状态
        updateSummary();

        // A day with no local rows falls back to the server timeline for that range.
        if (daySports.size() == 0) {

            // Both bounds are epoch seconds, from the instant passed in up to
            // DateUtil.getNextDay(date); when called from refresh the start is the current time,
            // not midnight.
            long day = date.getTime() / 1000;
            long endTime = DateUtil.getNextDay(date).getTime() / 1000;
            ArrayList<Sport> s = new  ArrayList<Sport>();
            // The callbacks run after loadDay has returned, so the list first shows empty totals
            // and is filled in later.
            NetEngine.getTimeline(1000, "pa", 1, day, endTime, new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    super.onFailure(i, headers, bytes, throwable);
                    System.out.println("===============获取事件轴信息失败");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    System.out.println("===============获取事件轴信息完毕");
                }

                @Override
                public void onStart() {
                    super.onStart();
                    System.out.println("===============获取事件轴信息开始");
                }

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    System.out.println("===============获取事件轴信息成功" + content);

                    // 解析运动记录
                    if (parseSports(content).size() != 0) {
                        daySports = parseSports(content);
                        // Replacing the field works because the adapter reads fragment.daySports
                        // on every call; the step text is not recomputed here.
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }

    /**
     * 更新一天的步数统计和能量环的消耗数据,并刷新列表
     */
    private void updateSummary() {
        // A null list becomes an empty one, so the sums below give zero steps and zero energy.
        if (daySports == null) {
            daySports = new ArrayList<Sport>();
        }
        int energy = 0;
        int steps = 0;
        // Totals are plain int sums over the day's rows, e.g. two records with 120 and 80 energy
        // give 200.
        for (int i = 0; i < daySports.size(); i++) {
            Sport s = daySports.get(i);
            energy += s.getEnergy();
            steps += s.getStepCount();
        }
        stepText.setText(steps + "步");
        // The ring target is the quota energy, and the consumed value is the energy summed
        // over the day's records.
        caloriesRing.setValues(appConfig.loadQuota().energy, energy);
        // Notifying here refreshes the history list after loadDay has rebuilt daySports.
        adapter.notifyDataSetChanged();
    }

    /**
     * 把秒转换分,不满一分按照一分计算
     */
    public static int minutesOf(int duration) {
        // Rounds down except below one minute: 0 and 59 give 1, 150 gives 2, 3600 gives 60.
        int minutes = 1;
        if (duration < 60) {
            minutes = 1;
        } else {
            minutes = duration / 60;
        }
        return minutes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once and reused by loadDay and the adapter to inflate status cards and rows.
        inflater = LayoutInflater.from(getActivity());
        // The map preferences hold the toggle flag read by isGpsEnabled.
        prefs = getActivity().getSharedPreferences("map",
                Context.MODE_PRIVATE);
        IntentFilter f = new IntentFilter();

        f.addAction("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED");
        f.addAction("com.brarenia.StepService.ACTION_CALORIES_CHANGED");
        //注册计步广播
        f.addAction("com.mystep.changed");
        //注册距离改变广播
        f.addAction("com.mydistance.changed");
        //注册时间广播
        f.addAction("com.mytime.changed");
        //注册运动结束广播
        f.addAction("com.sport.end");
        //注册运动开始广播
        f.addAction("com.sport.start");
        //注册手动提交结束广播
        f.addAction("com.sport.commit.end");

        f.addAction("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED");
        f.addAction("com.brarenia.StepService.ACTION_CALORIES_CHANGED");

        System.out.println("==============注册了计步广播");

        // LocalBroadcastManager delivers only broadcasts sent through it in this process; the
        // receiver stays registered from here until onDestroy, so it can fire before any status
        // card was bound.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, f);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver instance that onCreate registered.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                receiver);
    }

    /**
     * 读取保存的GPS开关状态
     */
    private boolean isGpsEnabled() {
        getActivity().getSystemService(Context.LOCATION_SERVICE);
        // A missing preference counts as GPS off.
        return prefs.getBoolean("toggle", false);
    }

    /**
     * 设置历史运动列表
     */
    @Override
    protected final void initViews() {
        // Needs historyList already bound, so this must run after the view injector has filled the
        // fields; the adapter keeps a reference to this fragment rather than a copy of the list.
        super.initViews();
        adapter = new MyHistoryAdapter(this);
        historyList.setAdapter(adapter);
        historyList.setOnItemClickListener(this);
    }

    /**
     * 刷新今天的运动记录
     */
    public final void refresh() {
        // Uses the current instant, so loadDay treats the day as today.
        Date date = new Date();
        loadDay(date);
    }

    /**
     * 解析服务器返回的运动记录
     */
    public final ArrayList<Sport> parseSports(String res) {

        ArrayList<Sport> sports = new ArrayList<Sport>();
        // A missing key or a wrong type throws JSONException, which ends the loop; records parsed
        // before it are still returned, and an unparseable string yields an empty list.
        try {
            // Expects a JSON array whose items hold a timeline string and an info object with the
            // sport fields.
            JSONArray array = new JSONArray(res);
            if (array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonArray = array.getJSONObject(i);
                    Sport sport = new Sport();
                    // The timeline value is stored as endTime, which getView later parses as epoch
                    // milliseconds.
                    sport.setEndTime(jsonArray.getString("timeline"));
                    // The variable now points at the nested info object, and every later field is
                    // read from it.
                    jsonArray = jsonArray.getJSONObject("info");

                    sport.setUid(jsonArray.getInt("uid"));
                    sport.setName(jsonArray.getString("activity_type"));

                    //设置能量环中的值
                    caloriesRing.setValues(Float.parseFloat(jsonArray.getString("energy_target")), Float.parseFloat(jsonArray.getString("energy_today")));

                    sport.setDuration(jsonArray.getInt("duration"));
                    sport.setMaxHr(jsonArray.getInt("hr_max"));
                    sport.setMinHr(jsonArray.getInt("hr_min"));
                    sport.setAverageHr(jsonArray.getInt("hr_average"));

                    // An empty location falls back to gps_start as the start location.
                    if (jsonArray.getString("location").equals("") || jsonArray.getString("location") == null) {
                        sport.setStartLoc(jsonArray.getString("gps_start"));
                    } else {
                        sport.setStartLoc(jsonArray.getString("location"));
                    }

                    sport.setDistance((float) jsonArray.getDouble("distance"));
                    sport.setStepCount(jsonArray.getInt("step"));
                    sport.setAverageSpeed((float) jsonArray.getDouble("speed_average"));
                    sport.setMinSpeed((float) jsonArray.getDouble("speed_min"));
                    sport.setMaxSpeed((float) jsonArray.getDouble("speed_max"));
                    // Energy is truncated to an int, e.g. 12.9 becomes 12.
                    sport.setEnergy((int) jsonArray.getDouble("energy"));
                    sports.add(sport);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sports;
    }

    /**
     * 运动历史列表项的点击处理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        //此处要先获取数据(找到这一周)
        float[] values = new float[7];

        // Builds one energy total per day of the current week, with i running from 1 to 7 and
        // stored at index i - 1.
        for (int i = 1; i < 8; i++) {

            // Replacing plus signs with slashes lets one split handle either separator.
            String[] params = DateUtil.getMondayOfThisWeek(i).replace('+', '/').split("/");
            // A single leading zero is dropped so month and day match the unpadded stored key,
            // e.g. 03 becomes 3.
            if (params[1].startsWith("0")) {
                params[1] = params[1].substring(1, params[1].length());
            }
            if (params[2].startsWith("0")) {
                params[2] = params[2].substring(1, params[2].length());
            }
            // Month is decremented to the zero-based form used in stored dates, so month 3 becomes
            // 2.
            String time = params[0] + "+" + (Integer.parseInt(params[1]) - 1) + "+" + params[2];
            System.out.println("周" + i + "是" + time);
            try {
                // Queries every row whose date equals this key and sums their energy.
                Where w = ((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(Sport.class).queryBuilder().where();
                w.eq("date", time);
                List<Sport> ss = w.query();
                System.out.println("周" + i + "当天的数据有" + ss.size());
                float kcal = 0;
                for (int k = 0; k < ss.size(); k++) {
                    kcal += ss.get(k).getEnergy();
                }
                System.out.println("周" + i + "热量是" + kcal);
                values[i - 1] = kcal;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(getActivity(), SportDetailAty.class);
        intent.putExtra("kcal", values);
        Bundle bundle = new Bundle();
        // position indexes daySports, the same list the adapter shows.
        bundle.putSerializable("sport", daySports.get(position));
        intent.putExtra("data", bundle);
        // dayOfWeek holds the value set by the most recent loadDay.
        intent.putExtra("index", dayOfWeek);
        startActivity(intent);
    }

    /**
     * Every resume reloads today's records and the status card, so returning from another screen
     * shows current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("运动列表的fragment的 resume 执行");
        //刷新数据了
        refresh();
    }

    /**
     * 运动历史列表的适配器
     */
    class MyHistoryAdapter extends BaseAdapter {
        /**
         * The adapter reads the fragment's current daySports on each call instead of holding its
         * own list, so replacing that field is picked up after notifyDataSetChanged.
         */
        final MySportListFragment fragment;

        MyHistoryAdapter(MySportListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return fragment.daySports.size();
        }

        @Override
        public Object getItem(int position) {
            return fragment.daySports.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 根据距离是否是0,加载不同运动项布局
         */
        @Override
        public int getItemViewType(int position) {
            // Rows with zero distance use type 1, the layout without a step count; all others use
            // type 0.
            return fragment.daySports.get(position).getDistance() == 0 ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover both values that getItemViewType returns.
            return 2;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View view = null;
            switch (getItemViewType(position)) {
                case 0:
                    //有距离的运动布局
                    view = fragment.inflater.inflate(R.layout.sporthistiry_item1, null);
                    ImageView imgUrl = (ImageView) view.findViewById(R.id.sport_img);
                    TextView sport_during = (TextView) view.findViewById(R.id.sport_during);
                    TextView sport_step = (TextView) view.findViewById(R.id.sport_step);
                    final TextView sport_map = (TextView) view.findViewById(R.id.sport_map);
                    TextView sport_kcal = (TextView) view.findViewById(R.id.sport_kcal);

                    //设置图片
                    imgUrl.setImageResource(getSportIcon(fragment.daySports.get(position).getName()));
                    //构建具体UI
                    final Sport sport = fragment.daySports.get(position);
                    String startTime = "";
                    String endTime = "";
                    // A zero duration leaves the time range text unset.
                    if (sport.getDuration() != 0) {
                        // endTime is an epoch-millisecond string; a non-numeric value throws
                        // NumberFormatException here.
                        long endTimeMiles = Long.parseLong(sport.getEndTime());
                        Date d = new Date(endTimeMiles);
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTime(d);

                        
                        endTime = (endCalendar.get(Calendar.HOUR_OF_DAY) < 10 ? ("0" + endCalendar.get(Calendar.HOUR_OF_DAY)) : endCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + (endCalendar.get(Calendar.MINUTE) < 10 ? "0" + endCalendar.get(Calendar.MINUTE) : endCalendar
                                .get(Calendar.MINUTE));

                        // Duration is in seconds, so the start is the end minus duration × 1000; a
                        // 1800 second sport ending at 14:05 shows 13:35-14:05.
                        long startTimeMiles = endTimeMiles - sport.getDuration() * 1000;
                        Date sd = new Date(startTimeMiles);
                        Calendar startCalendar = Calendar.getInstance();
                        startCalendar.setTime(sd);

                        startTime = (startCalendar.get(Calendar.HOUR_OF_DAY) < 10 ? ("0" + startCalendar.get(Calendar.HOUR_OF_DAY)) : startCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + (startCalendar.get(Calendar.MINUTE) < 10 ? "0" + startCalendar.get(Calendar.MINUTE) : startCalendar
                                .get(Calendar.MINUTE));
                        sport_during.setText(startTime + "-" + endTime);
                    }
                    if (sport.getEnergy() != 0) {
                        sport_kcal.setText(sport.getEnergy() + "");
                    } else {
                        sport_kcal.setText("0");
                    }
                    if (sport.getStepCount() != 0) {
                        sport_step.setText(sport.getStepCount() + "");
                    } else {
                        sport_step.setText("0");
                    }
                    // A cached address is shown directly; otherwise the start location is reverse
                    // geocoded and the result saved.
                    if (sport.getLocationStr() != null && !sport.getLocationStr().equals("")) {
                        sport_map.setText(sport.getLocationStr());
                    } else {
                        if (sport.getStartLoc() != null) {
                            String startLoc = sport.getStartLoc();
                            if (startLoc != null && !startLoc.equals("")) {
                                // startLoc holds two comma-separated values that are swapped
                                // before the request, so a,b is sent as b,a; a value without a
                                // comma throws ArrayIndexOutOfBoundsException.
                                NetEngine.geocodeLocation(startLoc.split(",")[1] + "," + startLoc.split(",")[0], new AsyncHttpResponseHandler() {
                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                        super.onFailure(statusCode, headers, responseBody, error);
                                        sport_map.setText("暂无位置信息");
                                    }

                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                        super.onSuccess(statusCode, headers, responseBody);
                                        String res = new String(responseBody);
                                        // The reply is wrapped as a callback; removing the
                                        // renderReverse&&renderReverse prefix and the surrounding
                                        // parentheses leaves the JSON body.
                                        if (res.contains("renderReverse&&renderReverse")) {
                                            //获取对应的地址
                                            res = res.replace("renderReverse&&renderReverse", "");
                                            if (res.startsWith("(")) {
                                                res = res.substring(1);
                                            }
                                            if (res.endsWith(")")) {
                                                res = res.substring(0, res.length() - 1);
                                            }

                                            try {
                                                JSONObject jo = new JSONObject(res);
                                                String address = jo.getJSONObject("result").getString("formatted_address");
                                                // Saving the address with createOrUpdate means later
                                                // renders take the cached branch and skip the
                                                // network.
                                                sport.setLocationStr(address);
                                                MainActivity1.getInstance().getDbHelper().getSportDao().createOrUpdate(sport);
                                                sport_map.setText(address);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            sport_map.setText("暂无位置信息");
                                        }
                                    }
                                });
                            }
                        }
                    }
                    break;
                case 1:
                    //无距离的运动布局
                    view = fragment.inflater.inflate(R.layout.sporthistiry_item2, null);
                    ImageView spoPortImg = (ImageView) view.findViewById(R.id.sport_img);
                    TextView spoPorduring = (TextView) view.findViewById(R.id.sport_during);
                    TextView spoPorduring2 = (TextView) view.findViewById(R.id.sport_during1);
                    TextView spoPorduring3 = (TextView) view.findViewById(R.id.sport_kcal);
                    final TextView spoPormap = (TextView) view.findViewById(R.id.sport_map);
                    //设置图片
                    spoPortImg.setImageResource(getSportIcon(fragment.daySports.get(position).getName()));

                    //构建具体UI
                    String start = "";
                    String end = "";
                    final Sport sport1 = fragment.daySports.get(position);
                    System.out.println("getView 获取到的运动时长是" + sport1.getDuration());

                    // Same time range as the distance layout, plus the duration in whole minutes
                    // through minutesOf, e.g. 90 seconds shows 1.
                    if (sport1.getDuration() != 0) {
                        long etMiles = Long.parseLong(sport1.getEndTime());
                        Date d1 = new Date(etMiles);
                        Calendar endLocldar = Calendar.getInstance();
                        endLocldar.setTime(d1);

                        end = (endLocldar.get(Calendar.HOUR_OF_DAY) < 10 ? ("0" + endLocldar.get(Calendar.HOUR_OF_DAY)) : endLocldar.get(Calendar.HOUR_OF_DAY)) + ":" + (endLocldar.get(Calendar.MINUTE) < 10 ? "0" + endLocldar.get(Calendar.MINUTE) : endLocldar
                                .get(Calendar.MINUTE));

                        long stMiles = etMiles - sport1.getDuration() * 1000;
                        Date sd = new Date(stMiles);
                        Calendar startCa = Calendar.getInstance();
                        startCa.setTime(sd);
                        start = (startCa.get(Calendar.HOUR_OF_DAY) < 10 ? ("0" + startCa.get(Calendar.HOUR_OF_DAY)) : startCa.get(Calendar.HOUR_OF_DAY)) + ":" + (startCa.get(Calendar.MINUTE) < 10 ? "0" + startCa.get(Calendar.MINUTE) : startCa
                                .get(Calendar.MINUTE));
                        spoPorduring.setText(start + "-" + end);
                        spoPorduring2.setText(minutesOf(sport1.getDuration()) + "");
                    }
                    if (sport1.getEnergy() != 0) {
                        spoPorduring3.setText(sport1.getEnergy() + "");
                    } else {
                        spoPorduring3.setText("0");
                    }
                    if (sport1.getLocationStr() != null && !sport1.getLocationStr().equals("")) {
                        spoPormap.setText(sport1.getLocationStr());
                    } else {
                        if (sport1.getStartLoc() != null) {
                            String startLoc = sport1.getStartLoc();
                            if (startLoc != null && !startLoc.equals("")) {
                                // Same coordinate swap as in the distance layout.
                                NetEngine.geocodeLocation(startLoc.split(",")[1] + "," + startLoc.split(",")[0], new AsyncHttpResponseHandler() {
                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                        super.onFailure(statusCode, headers, responseBody, error);
                                        spoPormap.setText("暂无位置信息");
                                    }

                                    // This override only defers to the parent; the byte-array
                                    // onSuccess below does the parsing.
                                    @Override
                                    public void onSuccess(int statusCode, String content) {
                                        super.onSuccess(statusCode, content);
                                    }

                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                        super.onSuccess(statusCode, headers, responseBody);
                                        String res = new String(responseBody);
                                        if (res.contains("renderReverse&&renderReverse")) {
                                            //获取对应的地址
                                            res = res.replace("renderReverse&&renderReverse", "");
                                            if (res.startsWith("(")) {
                                                res = res.substring(1);
                                            }
                                            if (res.endsWith(")")) {
                                                res = res.substring(0, res.length() - 1);
                                            }

                                            try {
                                                JSONObject jo = new JSONObject(res);
                                                String address = jo.getJSONObject("result").getString("formatted_address");
                                                // Here the database helper comes from the fragment's
                                                // activity cast to BaseActivity.
                                                sport1.setLocationStr(address);
                                                ((BaseActivity)fragment.getActivity()).getDbHelper().getSportDao().createOrUpdate(sport1);

                                                spoPormap.setText(address);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            spoPormap.setText("暂无位置信息");
                                        }
                                    }
                                });
                            }
                        }
                    }
                    break;
            }
            return view;
        }

    }

    /**
     * Parallel to sportIcons by index: the name at i maps to the icon at i, so lookup reaches only
     * the first ten icons.
     */
    private static String[] sportNames =
            {"步行","登山","篮球","排球","跑步","乒乓球","骑车","舞蹈","羽毛球","足球"};
    private static int[] sportIcons ={
            R.drawable.buxing_icon,
            R.drawable.dengshan_icon,
            R.drawable.lanqiu_icon,
            R.drawable.paiqiu_icon,
            R.drawable.paobu_icon,
            R.drawable.pingpangqiu_icon,
            R.drawable.qiche_icon,
            R.drawable.wudao_icon,
            R.drawable.yumaoqiu_icon,
            R.drawable.zuqiu_icon,
            R.drawable.youyong_icon,
            R.drawable.gaoerfu_icon,
            R.drawable.hanbing_icon,
            R.drawable.huabing_icon,
            R.drawable.huaxue_icon,
            R.drawable.qiche_icon,
            R.drawable.qima_icon,
            R.drawable.qima_icon,
            R.drawable.paiqiu_icon,
            R.drawable.huaban_icon,
            R.drawable.chonglang_icon,
            R.drawable.pihuating_icon,
            R.drawable.gaoerfu_icon,
            R.drawable.jijian_icon,
            R.drawable.wushu_icon,
            R.drawable.jianmeicao_icon,
            R.drawable.wangqiu_icon,
            R.drawable.wangqiu_icon,
            R.drawable.wangqiu_icon,
            R.drawable.quanji_icon,
            R.drawable.zulixunlian_icon,
            R.drawable.panyan_icon,
            R.drawable.tiaosheng_icon,
            R.drawable.leiqiu_icon,
            R.drawable.bangqiu_icon,
            R.drawable.wangqiu_icon,
            R.drawable.paiqiu_icon,
            R.drawable.ganlanqiu_icon
    };

    static {
        // 其余运动的名称,图标查找中未使用
        String[] moreSportNames =
                {
                        "游泳", "高尔夫", "旱冰", "滑冰", "滑雪", "动感单车", "骑马", "赛马", "水球", "滑板", "冲浪", "皮划艇",
                        "门球", "击剑", "武术", "健美操", "壁球", "回力球", "手球", "拳击", "阻力训练", "攀岩", "跳绳", "垒球"
                        , "棒球", "网球", "排球", "橄榄球"
                };
    }

    /**
     * 获取对应的运动图标
     */
    public static int getSportIcon(String sportName) {
        int i = 0;
        // Linear search over the names; null or unknown names fall back to paobu_icon, the same
        // icon as index 4.
        for (i = 0; i < sportNames.length; i++) {
            if (sportNames[i].equals(sportName)) {
                return sportIcons[i];
            }
        }
        return R.drawable.paobu_icon;
    }
}
