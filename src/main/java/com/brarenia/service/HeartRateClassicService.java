/*
 * Connects to a heart-rate strap over a Bluetooth RFCOMM socket and turns its byte stream into
 * readings for the statistics kept in HeartRateService. connect stops any running threads and
 * starts a ConnectThread. On success, that thread clears its own field under the service lock and
 * hands the socket to manageConnectedSocket, which resets the statistics, starts a ConnectedThread
 * and sets state 2. On failure it broadcasts a disconnect and restarts discovery through start.
 * ConnectedThread hex-formats each read, parseHeartRate extracts frames from that text, and
 * addHeartRate updates min, max, the weighted average and calories.
 */
package com.brarenia.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.brarenia.bean.RateClockData;
import com.brarenia.bluetooth.Constants;
import com.brarenia.util.NativeUtil;

import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;
import java.io.IOException;
import java.io.InputStream;

public class HeartRateClassicService extends HeartRateService
{
    // Serial Port Profile UUID
    static {
        UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    }

    ConnectThread connectThread;
    private ConnectedThread connectedThread;
    public String action;
    /**
     * One instance is kept for the service's life; parseHeartRate returns whatever clockRate it
     * holds after each describeRecords call.
     */
    private RateClockData rateClockData = new RateClockData();

    /**
     * Takes the spaced hex text built by ConnectedThread. After spaces are removed, text that does
     * not end in one of the three accepted trailers returns 0, which addHeartRate ignores.
     * Otherwise each non-greedy match between "6E01" and "8F0D0A" becomes a frame, so
     * "6E0101008F0D0A" yields "0100", and the frames go to Constants.describeRecords.
     */
    protected final int parseHeartRate(String chunk)
    {
        chunk = chunk.replace(" ", "");

        if ((!chunk.endsWith("6E0101008F0D0A")) && (!chunk.endsWith("6E0118018F0D0A")) && (!chunk.endsWith("6E0101018F0D0A")))
            return 0;

        Matcher matcher = Pattern.compile("6E01(.*?)8F0D0A").matcher(chunk);
        ArrayList<String> frames = new ArrayList<String>();
        while (matcher.find())
            frames.add(matcher.group(1));

        Constants.describeRecords(frames, this.rateClockData);
        return this.rateClockData.clockRate;
    }

    /**
     * Same bookkeeping as the base version, but here the minute sample triggers a broadcast and
     * nothing is broadcast at the end; ConnectedThread broadcasts after each call instead.
     */
    @Override
    protected final void addHeartRate(int heartRate)
    {
        if (heartRate == 0)
            return;

        Timber.d("猜到的心律:%s", Integer.valueOf(heartRate));
        this.heartRate = heartRate;
        long l = System.currentTimeMillis();
        // At most one minute sample is taken per gap of over 60 000 ms; lastMinuteTime starts at
        // 0, so the first reading after service creation qualifies.
        if (l - this.lastMinuteTime > 60000)
        {
            this.minuteHeartRates.add(heartRate);
            broadcastHeartRateChanged();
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
            // Each reading is weighted by how long it lasted until the next one, so the newest
            // reading, whose duration is not yet known, is left out. Example: 60 at 0 ms, 80 at
            // 2000 ms and 70 at 3000 ms give (2000*60 + 1000*80) / 3000 = 66.
            while (idx < this.heartRates.size() - 1) {
                int t = (int)(heartRateTimes.get(idx+1) - heartRateTimes.get(idx));
                total += t*heartRates.get(idx);
                times+=t;
                ++idx;
            }
            this.averageHeartRate = (int)(total /times);
            try {

                // Calories for the gap between the last two readings, charged at the earlier
                // reading's rate, with the gap turned from milliseconds into hours, so 1500 ms is
                // about 0.00042 h. A non-integer age in the profile throws NumberFormatException,
                // which is caught below, and then nothing is added.
                float totalKal = NativeUtil.getCaloriesByHR(this, appConfig.loadPhr().getSex().equals("man"),
                        appConfig.loadPhr().getWeight(), Integer.parseInt(appConfig.loadPhr().getAge()), heartRates.get(this.heartRates.size() - 2),
                        (this.heartRateTimes.get(this.heartRateTimes.size() - 1) - this.heartRateTimes.get(this.heartRateTimes.size() - 2)) / 3600. / 1000.);
                Timber.d("totalKal:%s", Float.valueOf(totalKal));
                // Only results under 100 are added to StepService's running total.
                if (totalKal < 100) {
                    StepService.setCalories(totalKal + StepService.getCalories());
                }
            }catch(NumberFormatException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by ConnectThread after a successful connect. Leftover threads are cancelled and the
     * lists and min, max and average are cleared, so each connection starts fresh. The reader then
     * starts, and state 2 lets the base-class timer count seconds.
     */
    public final synchronized void manageConnectedSocket(BluetoothSocket socket)
    {
        Timber.d("connected");
        if (this.connectThread != null)
        {
            this.connectThread.cancel();
            this.connectThread = null;
        }
        if (this.connectedThread != null)
        {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }
        this.heartRates.clear();
        this.minuteHeartRates.clear();
        this.heartRateTimes.clear();
        this.averageHeartRate = 0;
        this.minHeartRate = 0;
        this.maxHeartRate = 0;
        this.connectedThread = new ConnectedThread(this, socket);
        this.connectedThread.start();
        setState(2);
    }

    /**
     * Drops both threads and connects to the chosen strap; ConnectThread hands the socket on.
     */
    public final synchronized void connect(BluetoothDevice device)
    {
        stop();
        this.connectThread = new ConnectThread(this, device);
        this.connectThread.start();
    }

    @Override
    public final boolean initialize()
    {
        try {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            this.state = 0;
            return true;
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Cancels both threads and restarts discovery, first cancelling one that is already running.
     * ConnectThread calls this after a failed connect; state is not changed here.
     */
    @Override
    public final synchronized void start()
    {
        Timber.d("start");
        if (this.connectThread != null)
        {
            this.connectThread.cancel();
            this.connectThread = null;
        }
        if (this.connectedThread != null)
        {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }
        if (this.bluetoothAdapter.isDiscovering()) {
            this.bluetoothAdapter.cancelDiscovery();
        }
        this.bluetoothAdapter.startDiscovery();
    }

    /**
     * Latest stored reading, or 0 when none has arrived since creation or the last connection.
     */
    @Override
    public final int getHeartRate()
    {
        if (!this.heartRates.isEmpty()) {
            return this.heartRates.get(-1 + this.heartRates.size()).intValue();
        }
        return 0;
    }

    /**
     * Closing each thread's socket makes a blocked read in ConnectedThread end with IOException.
     * State 0 stops the seconds counter.
     */
    @Override
    public final synchronized void stop()
    {
        Timber.d("stop");
        if (this.connectThread != null)
        {
            this.connectThread.cancel();
            this.connectThread = null;
        }
        if (this.connectedThread != null)
        {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }
        setState(0);
    }

    /**
     * heartRateSeconds is reset only here, and the timer ticks every 1000 ms from creation. The
     * receiver is registered on the context rather than with LocalBroadcastManager, and it is
     * removed in onDestroy.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        this.heartRateSeconds = 0;

        try {
            this.timer.schedule(this.timerTask, 0, 1000);
        }catch(Exception e){
            e.printStackTrace();
        }
        registerReceiver(this.requestReceiver, new IntentFilter("com.brarenia.HeartRate.ACTION_REQUEST_ALL"));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Timber.d("服务关闭");
        getSharedPreferences("Bluetooth", Context.MODE_PRIVATE).edit().putBoolean("watch2", false).commit();
        this.timer.cancel();
        try
        {
            unregisterReceiver(this.requestReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);
        Timber.d("服务启动");
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        Timber.d("关闭绑定");
        return super.onUnbind(intent);
    }

    synchronized void setState(int newState)
    {
        Timber.d("setState() " + this.state + " -> " + newState);
        this.state = newState;
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this process get it.
     */
    void broadcastAction(String action) {
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    static class ConnectThread extends Thread
    {
        private BluetoothSocket socket;
        private HeartRateClassicService service;

        /**
         * If socket creation fails, socket stays null and run treats that as a failed connect.
         */
        ConnectThread(HeartRateClassicService service, BluetoothDevice device)
        {
            this.service = service;
            try {
                this.socket = device.createRfcommSocketToServiceRecord(Constants.SPP_UUID);
            }
            catch (IOException e) {
                Timber.d("create() of connect socket failed", e);
            }
        }

        public final void cancel()
        {
            try
            {
                if (this.socket != null) {
                    this.socket.close();
                }
                return;
            }
            catch (IOException e) {
                Timber.d("close() of connect socket failed", e);
            }
        }

        @Override
        public void run()
        {
            Timber.i("BEGIN mConnectThread");
            setName("ConnectThread");
            // Discovery started by start() is stopped before the blocking connect.
            this.service.bluetoothAdapter.cancelDiscovery();
            try {
                if (this.socket == null) {
                    throw new IOException("connect socket was not created");
                }
                this.socket.connect();
                this.service.action = "com.brarenia.bluetooth.le.ACTION_CONNECTED";
                this.service.broadcastAction(this.service.action);
                this.service.getSharedPreferences("Bluetooth", Context.MODE_PRIVATE).edit().putBoolean("watch2", true).commit();
            }
            catch (IOException e)
            {
                // On failure the service reports disconnection, clears the watch2 flag and the
                // calorie total, closes the socket and restarts discovery through start().
                this.service.setState(0);
                this.service.action = "com.brarenia.bluetooth.le.ACTION_DISCONNECTED";
                this.service.getSharedPreferences("Bluetooth", Context.MODE_PRIVATE).edit().putBoolean("watch2", false).commit();
                this.service.broadcastAction(this.service.action);
                StepService.setCalories(0);
                try {
                    if (this.socket != null) {
                        this.socket.close();
                    }
                } catch (IOException e2) {
                    Timber.d("unable to close() socket during connection failure", e2);
                }
                this.service.start();
                return;
            }
            // The field is cleared under the service lock first, so manageConnectedSocket does not
            // cancel this thread, which would close the socket being handed over.
            synchronized (this.service) {
                this.service.connectThread = null;
            }
            this.service.manageConnectedSocket(this.socket);
        }
    }

    static class ConnectedThread extends Thread
    {
        private HeartRateClassicService service;
        private final BluetoothSocket socket;
        private final InputStream inputStream;

        public ConnectedThread(HeartRateClassicService service, BluetoothSocket socket) {
            this.service = service;
            Timber.d("create ConnectedThread");
            this.socket = socket;

            InputStream tmpIs = null;
            try {
                tmpIs = socket.getInputStream();
                socket.getOutputStream();
            }
            catch (IOException e) {
                Timber.d("temp sockets not created", e);
            }
            this.inputStream = tmpIs;
        }

        public final void cancel() {
            try {
                this.socket.close();
            }
            catch (IOException e) {
                Timber.d("close() of connect socket failed", e);
            }
        }

        @Override
        public void run() {
            Timber.i("BEGIN mConnectedThread");
            byte[] buffer = new byte[1024];
            while(true)
            {

                try {
                    // Each read is handled on its own. The bytes read are copied out and written
                    // as two uppercase hex digits plus a space each, so 0x6E 0x01 becomes "6E 01
                    // ", and parseHeartRate sees only this read's text.
                    int bytes = this.inputStream.read(buffer);
                    if (bytes>0) {
                        byte[] realBuffer = new byte[bytes];
                        System.arraycopy(buffer, 0, realBuffer, 0, bytes);
                        StringBuffer hex = new StringBuffer(bytes);
                        int i = 0;
                        while (i < bytes) {
                            hex.append(String.format("%02X ", new Object[]{Byte.valueOf(realBuffer[i])}));
                            ++i;
                        }
                        String receivedMsg = hex.toString();
                        Timber.d("获得心率数据：%s", receivedMsg);
                        int heartRate = this.service.parseHeartRate(receivedMsg);
                        Timber.d("获得心率：%s", Integer.valueOf(heartRate));
                        this.service.addHeartRate(heartRate);
                        // Broadcast after every read, even when the reading was 0 and nothing
                        // changed.
                        this.service.broadcastHeartRateChanged();
                    }
                }
                catch (IOException e) {
                    // Any read error, including one caused by stop closing the socket, ends the
                    // session. Disconnect is broadcast, watch2 and calories are cleared, both
                    // threads are cancelled and the service stops itself.
                    Timber.d("disconnected", e);
                    this.service.setState(0);
                    this.service.action = "com.brarenia.bluetooth.le.ACTION_DISCONNECTED";
                    this.service.broadcastAction(this.service.action);
                    StepService.setCalories(0);
                    this.service.getSharedPreferences("Bluetooth", Context.MODE_PRIVATE).edit().putBoolean("watch2", false).commit();
                    this.service.stop();
                    this.service.stopSelf();

                    return;
                }
            }
        }
    }
}
