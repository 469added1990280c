/*
 * Base class for the heart-rate services, keeping the readings, their timestamps, per-minute
 * samples and the running current, minimum, maximum and average, and sending them as local
 * broadcasts. Subclasses feed readings to addHeartRate and set state. A Timer task counts
 * connected seconds while state is 2, and a receiver answers a request-all broadcast by resending
 * both the time and the rate broadcasts. Clients bind through LocalBinder and get this same
 * instance.
 */
package com.brarenia.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.util.NativeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;
import android.content.Context;
import android.os.Binder;

public abstract class HeartRateService extends Service
{
    private final IBinder binder = new LocalBinder(this);
    protected BluetoothAdapter bluetoothAdapter;
    /**
     * heartRates and heartRateTimes are parallel: entry i of each belongs to the same reading.
     */
    protected List<Integer> heartRates = new ArrayList<Integer>();
    protected ArrayList<Integer> minuteHeartRates = new ArrayList<Integer>();
    protected List<Long> heartRateTimes = new ArrayList<Long>();
    protected long lastMinuteTime = 0L;
    protected int heartRate = 0; //当前心率
    protected int averageHeartRate = 0;
    /**
     * 0 means no reading yet; addHeartRate replaces it with the first reading.
     */
    protected int minHeartRate = 0;
    protected int maxHeartRate = 0;
    protected int heartRateSeconds = 0;
    AppConfig appConfig;
    Timer timer = new Timer();
    /**
     * Scheduled by the subclass; it runs on the Timer's own thread, not the main thread.
     */
    TimerTask timerTask = new SecondTickTask(this);
    protected int state;
    BroadcastReceiver requestReceiver = new RequestAllReceiver(this);

    void broadcastHeartRateTime() {
        Intent intent = new Intent(
                "com.brarenia.HeartRate.ACTION_HEART_RATE_TIME_CHANGED");
        intent.putExtra("com.brarenia.HeartRate.EXTRA_HEART_RATE_SECONDS",
                this.heartRateSeconds);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Ignores 0. It stores the reading with its time, takes a minute sample when more than 60 000
     * ms have passed, updates min and max, and recomputes the time-weighted average over all
     * readings but the newest. From the second reading on, it asks NativeUtil for the calories of
     * the last interval and adds results under 10 to StepService's total, then sends a rate
     * broadcast.
     */
    protected void addHeartRate(int heartRate)
    {
        if (heartRate == 0)
            return;

        this.heartRate = heartRate;
        long l = System.currentTimeMillis();
        Timber.d("获取心率：%s", heartRate);
        if (l - this.lastMinuteTime > 60000)
        {
            Timber.d("符合条件");
            minuteHeartRates.add(heartRate);
            this.lastMinuteTime = l;
        }
        this.heartRates.add(heartRate);
        this.heartRateTimes.add(System.currentTimeMillis());
        if (this.maxHeartRate < heartRate) {
            this.maxHeartRate = heartRate;
        }
        if ((this.minHeartRate == 0) || (heartRate < this.minHeartRate))
        {
            this.minHeartRate = heartRate;
        }
        Timber.d("获取心率：最大值和最小值成功%s", heartRate);
        if (this.averageHeartRate == 0)
        {
            this.averageHeartRate = heartRate;
        }
        else
        {

            //按时间加权计算平均心率，再计算卡路里
            int idx =0;
            long total = 0;
            int times=0;
            while (idx < this.heartRates.size() - 1) {
                int t = (int)(heartRateTimes.get(idx+1) - heartRateTimes.get(idx));
                total += t*heartRates.get(idx);
                times+=t;
                ++idx;
            }
            // Example: 70 held for 4000 ms, then 90 held for 1000 ms, gives (4000*70 + 1000*90) /
            // 5000 = 74.
            this.averageHeartRate = (int)(total /times);

            try {
                System.out.println("是否是男人"+appConfig.loadPhr().getSex().equals("man"));
                System.out.println("心率："+ String.valueOf(heartRates.get(heartRates.size() - 2)));
                System.out.println("体重："+ appConfig.loadPhr().getWeight());
                System.out.println("时间："+(this.heartRateTimes.get(this.heartRateTimes.size() - 1) - this.heartRateTimes.get(this.heartRateTimes.size() - 2)) / 3600. / 1000.);
                System.out.println("age:"+Integer.parseInt(appConfig.loadPhr().getAge()));
                // Uses the earlier of the last two readings and their gap converted from
                // milliseconds to hours; only a non-integer age is caught.
                float totalKal = NativeUtil.getCaloriesByHR(this, appConfig.loadPhr().getSex().equals("man"),
                        appConfig.loadPhr().getWeight(), Integer.parseInt(appConfig.loadPhr().getAge()), heartRates.get(this.heartRates.size() - 2),
                        (this.heartRateTimes.get(this.heartRateTimes.size() - 1) - this.heartRateTimes.get(this.heartRateTimes.size() - 2)) / 3600. / 1000.);
                Timber.d("totalKal:%s", Float.valueOf(totalKal));
                if (totalKal < 10) {
                    StepService.setCalories(totalKal + StepService.getCalories());
                }
            }catch(NumberFormatException e){
                e.printStackTrace();
            }
        }
        Timber.d("获取心率：最大值最小值 平均值成功%s", heartRate);
        broadcastHeartRateChanged();
    }

    public abstract boolean initialize();

    public abstract void start();

    /**
     * Latest stored reading, or 0 when the list is empty.
     */
    public int getHeartRate()
    {
        if (!this.heartRates.isEmpty()) {
            return this.heartRates.get(-1 + this.heartRates.size()).intValue();
        }
        return 0;
    }

    public abstract void stop();

    @Override
    public IBinder onBind(Intent intent)
    {
        return this.binder;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        appConfig = App.getAppConfig();
    }

    /**
     * Lets any sender of the request action get the current values without waiting for the next
     * reading or tick.
     */
    public final void sendAllBroadcasts()
    {
        broadcastHeartRateTime();
        broadcastHeartRateChanged();
    }

    /**
     * Sends current, max, min and average, plus the whole minute list, in one local broadcast.
     */
    protected final void broadcastHeartRateChanged()
    {
        System.out.println("发送心率改变广播");
        Intent intent = new Intent(
                "com.brarenia.HeartRate.ACTION_HEART_RATE_CHANGED");
        intent.putExtra("heart_rate", this.heartRate);

        intent.putExtra("max_heart_rate", this.maxHeartRate);
        intent.putExtra("min_heart_rate", this.minHeartRate);
        intent.putExtra("average_heart_rate", this.averageHeartRate);
        intent.putExtra("com.brarenia.HeartRate.EXTRA_HEART_RATES_BY_MINUTE",
                this.minuteHeartRates);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    static class SecondTickTask extends TimerTask
    {
        private HeartRateService service;

        SecondTickTask(HeartRateService service)
        {
            this.service=service;
        }

        @Override
        public void run()
        {
            // Counts seconds only in state 2; in any other state the counter keeps its value.
            if (this.service.state == 2)
            {
                service.heartRateSeconds = (1 + service.heartRateSeconds);
                this.service.broadcastHeartRateTime();
            }
        }
    }

    static class RequestAllReceiver extends BroadcastReceiver
    {
        private HeartRateService service;

        RequestAllReceiver(HeartRateService service)
        {
            this.service=service;
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if ("com.brarenia.HeartRate.ACTION_REQUEST_ALL".equals(intent.getAction()))
                this.service.sendAllBroadcasts();
        }
    }

    /**
     * Bound clients in the same process call getService to reach this instance directly.
     */
    public static class LocalBinder extends Binder
    {
        private HeartRateService service;

        public LocalBinder(HeartRateService service)
        {
            this.service=service;
        }

        public final HeartRateService getService()
        {
            return this.service;
        }
    }
}
