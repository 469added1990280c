/*
 * Runs a screen that finds a Bluetooth LE body scale, sends it the user's profile, and shows and
 * stores the body readings it returns. onCreate may first fetch the profile over the network and
 * show a warning screen. It then scans for a device whose name matches a regex resource, connects,
 * discovers services, enables notifications and writes a profile command for the selected user
 * slot. GATT callbacks only post messages to MyHandler, so every later step, UI update and
 * database write runs on the main thread in arrival order. A notified packet is split into
 * comma-separated fields, saved as a HealthTrack at most once per two seconds, written into the
 * ten-entry records list and redrawn by MYViewPagerAdapter, whose pages both read and overwrite
 * the activity's shared fields.
 */
package com.brarenia.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.j256.ormlite.stmt.QueryBuilder;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.bluetooth.Constants;
import com.brarenia.bluetooth.GattAttributes;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.DateUtil;
import com.brarenia.util.JSONUtils;
import com.brarenia.util.Utils;

import org.json.JSONObject;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class NewWeight4Activity extends BaseActivity {
	/**
	 * Package-private so the generated injector can assign them; they stay null until
	 * ButterKnife.inject runs in onCreate.
	 */
	Button mHistoryBt;
    ProgressBar pb;
    ViewPager viewPager;
    TextView mMessageTv;
    /**
     * 接收到数据
     */
    private static final int RECV_SUCCESS = 1;
    /**
     * 搜索设备
     */
    private static final int DEVICE_NAME_FOUND = 2;
    /**
     * 未开启蓝牙
     */
    private static final int BLUETOOTH_IS_CLOSED = 3;
    /**
     * 数据发送失败
     */
    private static final int BLE_FAIL = 4;


    /**
     * Message codes handled by MyHandler. Its switch also handles the bare literals 0, 5, 6, 8 and
     * 9, so new constants must not reuse those values.
     */
    private static final int READ_CHARACTERISTIC = 363;

    public static final int BLUE_CONNECT_SUCCESS = 360;
    /**
     * 发送指令
     */
    private static final int SEND_HEX = 10;
    /**
     * 蓝牙连接断开
     */
    private static final int BLUETOOTH_DISCONNECTED = 361;
    /**
     * 得到服务
     */
    private static final int SERVICES_OBTAINED = 362;
    /**
     * 接收描述
     */
    private static final int DESCRIPTION_RECIVED = 365;

    /**
     * Request codes checked in onActivityResult; both lead to a fresh Bluetooth check and scan.
     */
    private static final int REQUEST_CODE_START_BLUETOOTH_SCAN = 109;

    private static final int REQUEST_CODE_OPEN_BLUETOOTH = 110;

    /**
     * Pager slot whose profile is sent once notifications are enabled; updated on every page
     * selection.
     */
    int currentPage = 0;
    /**
     * Time of the last saved reading, used to skip packets arriving within two seconds of a save.
     */
    Date lastMeasureTime;
    /**
     * Holds the newest stored record after initViews, then each new reading built by MyHandler;
     * saveHealthTrack reads its values.
     */
    HealthTrack healthTrack;
    /**
     * setCharacteristicNotify picks its action by comparing a characteristic against these two
     * UUIDs: notifications come on the first, commands are written to the second.
     */
    public static final UUID weightMeasurementUuid = UUID.fromString(GattAttributes.NOTIFY_CHARACTERISTIC_UUID);
    private static UUID controlUuid = UUID.fromString(GattAttributes.WRITE_CHARACTERISTIC_UUID);
    BluetoothAdapter bluetoothAdapter;
    BluetoothGattCharacteristic notifyCharacteristic;
    BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Characteristic that notifications were last enabled on; a later read turns its notifications
     * off first.
     */
    private BluetoothGattCharacteristic lastCharacteristic;
    private BluetoothGatt bluetoothGatt;

    /**
     * 上次体重
     */
    float lastWeight = 0;

    /**
     * Collects one notification's hex text; MyHandler clears it after each parse.
     */
    StringBuilder receiveBuffer = new StringBuilder("");
    private String deviceAddress;

    /**
     * The "Bluetooth" preferences hold one float per user slot, under keys P0 to P9.
     */
    SharedPreferences preferences = null;
    TranslateAnimation pointerAnimation = null;
    /**
     * Set when a page's pointer is laid out. The pointer moves by a fraction of barWidth, shifted
     * back by pointerOffset (half the pointer's width), so its centre lands on the target.
     */
    int barWidth = 0;
    int pointerOffset = 0;

    ProgressDialog progressDialog = null;
    /**
     * Ten entries, one per user slot. Each is shaped "P3:68.5" before a reading and
     * "P3:68.5:<packet>" after one; the adapter splits on ':' to tell the two apart.
     */
    ArrayList<String> records = null;
    LayoutInflater inflater;
    MYViewPagerAdapter pagerAdapter;
    String macAddress;

    public boolean sending;
    Handler messageHandler;
    /**
     * Set in onDestroy so scan results handled afterwards return early.
     */
    private boolean destroyed;

    /**
     * Each result is moved onto the main thread before any field or view is touched.
     */
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        public void onLeScan(final BluetoothDevice bd, int arg1, byte[] arg2) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    // Only devices whose advertised name matches the regex resource are accepted;
                    // the null check skips devices that advertise no name. A match stops the scan,
                    // then connects to the device's address.
                    if (bd.getName() != null && bd.getName().matches(getString(R.string.yym_scale_bluetooth_device_name_regex))) {
                        Log.e("蓝牙4", "搜索成功");
                        messageHandler.sendEmptyMessage(DEVICE_NAME_FOUND);
                        scannedDevice = bd;
                        scanLeDevice(false);
                        macAddress = scannedDevice.getAddress();
                        Log.e("蓝牙4", "开始连接");
                        Log.d("蓝牙4"
                                , "Connect request result=" + connect(macAddress));
                    }
                }
            });
        }
    };
    BluetoothDevice scannedDevice;

    private Handler mainHandler;

    /**
     * 处理Gatt各种事件
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            Log.e("蓝牙4", "onConnectionStateChange");
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.e("蓝牙4", "连接成功");
                // 360 is BLUE_CONNECT_SUCCESS; its handler starts service discovery.
                messageHandler.sendEmptyMessage(360);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.e("蓝牙4", "取消连接");
                messageHandler.sendEmptyMessage(BLUETOOTH_DISCONNECTED);

            }
        }

        @Override
        // New services discovered
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.e("蓝牙4", "onServicesDiscovered");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // A failed discovery only logs, so the flow stops and the screen keeps its last
                // message.
                messageHandler.sendEmptyMessage(SERVICES_OBTAINED);
            } else {
                Log.w("蓝牙4", "onServicesDiscovered received: " + status);
            }
        }

        @Override
        // 获取数据
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            Log.e("蓝牙4", "onCharacteristicChanged");
            // The characteristic is passed as is; its value is read later, in the
            // READ_CHARACTERISTIC case.
            Message message = new Message();
            message.what = READ_CHARACTERISTIC;
            message.obj = characteristic;
            messageHandler.sendMessage(message);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // Fires after the notification descriptor is written, which is the signal to send the
            // profile command for currentPage.
            messageHandler.sendEmptyMessage(DESCRIPTION_RECIVED);
        }
    };

    //设置特征属性
    private void setCharacteristicNotify(BluetoothGattCharacteristic characteristic,
                                         boolean enabled, byte[] sendContent) {
        // Sets local notification delivery, then makes one write chosen by UUID. For the notify
        // characteristic it writes the client configuration descriptor so the device starts
        // notifying. For the write characteristic it sends sendContent as a command. Any other
        // characteristic gets only the local setting.
        Log.e("蓝牙4", "setCharacteristicNotification");
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w("蓝牙4", "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);

        if (weightMeasurementUuid.equals(characteristic.getUuid())) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID
                    .fromString(GattAttributes.CLIENT_CONFIG_UUID));

            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                bluetoothGatt.writeDescriptor(descriptor);
            }
        } else if (controlUuid.equals(characteristic.getUuid())) {
            characteristic.setValue(sendContent);
            bluetoothGatt.writeCharacteristic(characteristic);
        }
    }

    private void handleCharacteristic(BluetoothGattCharacteristic characteristic, byte[] sendContent, boolean read) {
        int charaProp = characteristic.getProperties();

        // The read branch needs PROPERTY_READ set and PROPERTY_NOTIFY clear. With read false, as
        // from sendHex, nothing is read.
        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0
                && (charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            if (read) {
                if (lastCharacteristic != null) {
                    setCharacteristicNotify(lastCharacteristic, false, sendContent);
                    lastCharacteristic = null;
                }
                Log.e("蓝牙4", "readCharacteristic");
                if (bluetoothAdapter == null || bluetoothGatt == null) {
                    Log.w("蓝牙4", "BluetoothAdapter not initialized");
                } else {
                    bluetoothGatt.readCharacteristic(characteristic);
                }
            }
        }
        if ((charaProp | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            lastCharacteristic = characteristic;
            setCharacteristicNotify(characteristic, true, sendContent);
        }
    }

    /**
     * A scan started here ends after 10 seconds through a delayed stop on mainHandler, or earlier
     * when a matching device is found; onDestroy removes the pending stop.
     */
    private void scanLeDevice(boolean enable) {
        if (enable) {
            mainHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    bluetoothAdapter.stopLeScan(leScanCallback);
                }
            }, 10000);
            bluetoothAdapter.startLeScan(leScanCallback);
        } else {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    private void initViews() {
        // Looked up again rather than through the injected viewPager field; both come from the
        // same layout id.
        ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new MYViewPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Only the last selected page sends a command, because each selection cancels the
                // pending one and waits a second. Swiping from page 0 to page 2 within a second
                // sends only page 2's profile.
                messageHandler.removeMessages(SEND_HEX);
                Message message = new Message();
                message.what = SEND_HEX;
                message.arg1 = arg0;
                currentPage = arg0;
                messageHandler.sendMessageDelayed(message, 1000);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        progressDialog = new ProgressDialog(this);
        // The newest record, ordered by date descending, supplies lastWeight. A database error
        // leaves healthTrack null and lastWeight at 0.
        try {
            healthTrack = getDbHelper().getHealthTrackDao().queryBuilder().orderBy("date", false).queryForFirst();
            if (healthTrack != null) {
                lastWeight = healthTrack.getWeight();
            }
        } catch (SQLException e) {
            healthTrack = null;
            e.printStackTrace();
        }
        // Both handlers are created here on the main thread and use its looper. messageHandler
        // must exist before any scan or GATT callback posts to it; this holds because scanning
        // starts only after initViews.
        mainHandler = new Handler();
        messageHandler = new MyHandler(this);

        bluetoothAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * 判断蓝牙是否已经打开
     */
    final void checkBluetoothAndScan() {
        // Characteristics from an earlier connection are cleared, so sendHex and getData do
        // nothing until service discovery finds new ones.
        lastCharacteristic = null;
        notifyCharacteristic = null;
        writeCharacteristic = null;
        // 判断蓝牙是否已经打开
        if (!bluetoothAdapter.isEnabled()) {
            Log.e("蓝牙4", "蓝牙未打开，请先打开蓝牙");
            // The handler shows a tappable message that opens Bluetooth settings; returning from
            // there calls this method again through onActivityResult.
            messageHandler.sendEmptyMessage(BLUETOOTH_IS_CLOSED);
        } else {
            Log.e("蓝牙4", "蓝牙已经打开，开启服务端监听，注册和搜索");
            scanLeDevice(true);
        }
    }

    final void saveHealthTrack() {
        // Keeps one row per day, using the newest row by date. A reading on that row's day
        // overwrites it. A reading on a later day goes through Utils.getFixedHealthTrackList.
        // Anything else creates a new row, including an empty table or a failed query.
        QueryBuilder<HealthTrack, Integer> queryBuilder = getDbHelper().getHealthTrackDao().queryBuilder();
        HealthTrack oldRecord;
        try {
            oldRecord = queryBuilder.orderBy("date", false).queryForFirst();
        } catch (SQLException e) {
            oldRecord = null;
            e.printStackTrace();
        }
        // Example: a newest row dated yesterday and a reading today skip this branch and take the
        // isBeforeDay path.
        if (oldRecord != null && DateUtil.isSameDay(oldRecord.getDate(), healthTrack.getDate())) {
            oldRecord.setWeight(healthTrack.getWeight());
            oldRecord.setBodyFat(healthTrack.getBodyFat());
            oldRecord.setBone(healthTrack.getBone());
            oldRecord.setMuscle(healthTrack.getMuscle());
            oldRecord.setVisceralFat(healthTrack.getVisceralFat());
            oldRecord.setBodyWater(healthTrack.getBodyWater());
            oldRecord.setWeightSynchronized(healthTrack.getWeightSynchronized());
            getDbHelper().getHealthTrackDao().update(oldRecord);
        } else if (oldRecord != null && DateUtil.isBeforeDay(oldRecord.getDate(), healthTrack.getDate())) {
            List<HealthTrack> healthTracks = Utils.getFixedHealthTrackList(oldRecord);
            if (!healthTracks.isEmpty()) {
                // The first row is today's: it takes the new values.
                oldRecord = healthTracks.get(0);
                oldRecord.setWeight(healthTrack.getWeight());
                oldRecord.setBodyFat(healthTrack.getBodyFat());
                oldRecord.setBone(healthTrack.getBone());
                oldRecord.setMuscle(healthTrack.getMuscle());
                oldRecord.setVisceralFat(healthTrack.getVisceralFat());
                oldRecord.setBodyWater(healthTrack.getBodyWater());
                oldRecord.setWeightSynchronized(healthTrack.getWeightSynchronized());
            }
            // Every row in the list is created, including the first one after it takes today's
            // values.
            for (HealthTrack track : healthTracks) {
                getDbHelper().getHealthTrackDao().create(track);
            }
        } else {
            getDbHelper().getHealthTrackDao().create(healthTrack);
        }
    }

    /**
     * 发送十六进制
     */
    public final void sendHex(String string) {
        // Turns a hex string into bytes two characters at a time, high nibble first. For "FE0A",
        // 'F'=15 and 'E'=14 give (15<<4)|14 = 0xFE, and '0','A' give 0x0A. A trailing odd
        // character is dropped, because the length is halved with integer division.
        byte[] sendBytes = null;
        if (string == null || string.equals("")) {
        } else {
            // Upper-casing is needed because charToByte searches an uppercase alphabet, while the
            // profile command is built with Integer.toHexString, which yields lowercase.
            string = string.toUpperCase();
            int length = string.length() / 2;
            char[] hexChars = string.toCharArray();
            sendBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                sendBytes[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
            }
        }
        System.out.println(sendBytes.length + "-" + sendBytes[0]);
        if (writeCharacteristic != null) {
            // read=false skips the read branch, so the bytes reach the device through
            // setCharacteristicNotify's write path for controlUuid.
            handleCharacteristic(writeCharacteristic, sendBytes, false);
        }
    }

    private static byte charToByte(char c) {
        // Returns the character's index in the hex alphabet: '0' gives 0 and 'F' gives 15. Any
        // other character gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @param address The device address of the destination device.
     * @return Return true if the connection is initiated successfully. The
     * connection result is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public final boolean connect(String address) {
        Log.e("蓝牙4", "开始连接");
        if (bluetoothAdapter == null || address == null) {
            Log.w("蓝牙4", "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // Previously connected device. Try to reconnect.
        if (deviceAddress != null && address.equals(deviceAddress)
                && bluetoothGatt != null) {
            Log.d("蓝牙4", "Trying to use an existing mBluetoothGatt for connection.");
            if (bluetoothGatt.connect()) {
                return true;
            } else {
                return false;
            }
        }

        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.w("蓝牙4", "Device not found.  Unable to connect.");
            return false;
        }
        // 连接Gatt
        bluetoothGatt = device.connectGatt(this, true, gattCallback);
        bluetoothGatt.connect();
        Log.d("蓝牙4", "Trying to create a new connection.");
        deviceAddress = address;
        return true;
    }

    /**
     * Runs from the BLUE_CONNECT_SUCCESS message. It logs and starts service discovery, whose
     * result arrives through onServicesDiscovered as SERVICES_OBTAINED.
     */
    public final void releaseDbHelper() {
        System.out.println("jinlaile3");
        // 连接成功
        Log.i("蓝牙4", "Connected to GATT server.");
        // Attempts to discover services after successful connection.
        Log.i("蓝牙4", "Attempting to start service discovery:" +
                bluetoothGatt.discoverServices());
    }

    /**
     * 获取连接上的设备的主动服务
     */
    public final List<BluetoothGattService> getSupportedServices() {
        // Returns null before any connection, and the SERVICES_OBTAINED case then stops with no
        // further steps.
        if (bluetoothGatt == null) return null;
        Log.e("蓝牙4", "得到支持的GATT服务：" + bluetoothGatt.getServices().toString());
        return bluetoothGatt.getServices();
    }


    public void getData(View view) {
        // Called with null by the handler after service discovery; it does nothing until
        // notifyCharacteristic is found.
        if (notifyCharacteristic != null) {
            handleCharacteristic(notifyCharacteristic, null, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code leads here. Whether the user enabled Bluetooth or left the warning
        // screen, the check and scan start again.
        if (requestCode == REQUEST_CODE_OPEN_BLUETOOTH
                || requestCode == REQUEST_CODE_START_BLUETOOTH_SCAN) {
            checkBluetoothAndScan();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newweight);
        inflater = getLayoutInflater();
        // Each of the ten slots starts as "P<i>:<saved weight>", with 0 when nothing was saved; a
        // stored 68.5 for P3 gives "P3:68.5".
        preferences = getSharedPreferences("Bluetooth", Context.MODE_PRIVATE);
        records = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            records.add("P" + i + ":" + preferences.getFloat("P" + i, 0));
        }

        // Injection needs the content view set above, and must come before the listener on
        // mHistoryBt and before initViews.
        ButterKnife.inject(this);
        Calendar c = Calendar.getInstance();
        //初始化当前时间
        int tYear = c.get(Calendar.YEAR);
        int tMonth = c.get(Calendar.MONTH);
        int tDay = c.get(Calendar.DAY_OF_MONTH);
        Utils.getDayOfWeek(this, c);
        mHistoryBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewWeight4Activity.this, WeightHistoryActivity.class));
            }
        });
        initViews();

        //判断权限 如果仅仅是没有phr 那么提醒phr
        if (appConfig.loadPhr() == null || appConfig.loadPhr().getHeight() < 0.1) {
            // A profile with no height (below 0.1) is fetched first. The scan then starts from
            // onFinish, so it runs whether the request succeeded or failed.
            NetEngine.getPhr(appConfig.getUid() + "", new JsonHttpResponseHandler() {

                @Override
                public void onFinish() {
                    super.onFinish();
                    progressDialog.dismiss();
                    // The per-user "continue_weight" flag, true by default, decides whether the
                    // warning screen comes first; its result returns through onActivityResult,
                    // which starts the scan.
                    SharedPreferences sharedPreferences = getSharedPreferences("notice_" + appConfig.getUid(), Context.MODE_PRIVATE);
                    if (sharedPreferences.getBoolean("continue_weight", true)) {//这个模块的开关。
                        startActivityForResult(new Intent(NewWeight4Activity.this, WeightWarnActivity.class), REQUEST_CODE_START_BLUETOOTH_SCAN);
                    } else {
                        checkBluetoothAndScan();
                    }

                }

                @Override
                public void onStart() {
                    super.onStart();
                    progressDialog.setMessage("正在获取您的Phr");
                    progressDialog.show();
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    System.out.println("jsonobject======" + jsonObject.toString());
                    // Stores the fetched profile so the BMI pointer and the profile command can
                    // read height, sex and age.
                    appConfig.setPhr(JSONUtils.getPhr((jsonObject)));
                }
            });
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences("notice_" + appConfig.getUid(), Context.MODE_PRIVATE);
            if (sharedPreferences.getBoolean("continue_weight", true)) {//这个模块的开关。
                startActivityForResult(new Intent(this, WeightWarnActivity.class), REQUEST_CODE_START_BLUETOOTH_SCAN);
            } else {
                checkBluetoothAndScan();
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set first so scan results already queued on the main thread return early.
        destroyed = true;
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        if (mainHandler != null) {
            // Drops the pending scan stop and any queued GATT messages, so none reach the views
            // after destruction.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w("蓝牙4", "BluetoothAdapter not initialized");
        } else {
            // Disconnect, then close, releases the GATT client; the characteristic fields are
            // cleared because they belonged to the closed connection.
            bluetoothGatt.disconnect();
            Log.e("蓝牙4", "取消连接");
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
            notifyCharacteristic = null;
            writeCharacteristic = null;
            lastCharacteristic = null;
            Log.e("蓝牙4", "关闭");
        }
    }

    /**
     * Builds one page per user slot from the records list, reading the activity's fields directly;
     * MyHandler rebuilds all pages by setting the adapter again after a reading.
     */
    public static class MYViewPagerAdapter extends PagerAdapter {
        final NewWeight4Activity activity;
        public MYViewPagerAdapter(NewWeight4Activity newWeight4Activity) {
            activity = newWeight4Activity;
        }

        @Override
        public int getCount() {
            // records gets ten entries in onCreate and is only changed in place, so this is ten.
            return activity.records.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Inflated without a parent and added to the pager by hand, which is why destroyItem
            // removes that same view.
            View view = activity.inflater.inflate(R.layout.weightitem, null);
            ((ViewPager) container).addView(view);
            View barView = view.findViewById(R.id.view_bar);
            ImageView pointerView = (ImageView) view.findViewById(R.id.youbiao_weight);
            TextView lastWeightView = (TextView) view.findViewById(R.id.lastWeightTv);
            TextView weightView = (TextView) view.findViewById(R.id.weightTv);
            TextView weightVariationView = (TextView) view.findViewById(R.id.weightVariationTv);
            TextView bodyFatView = (TextView) view.findViewById(R.id.bodyFatTv);
            TextView visceralFatView = (TextView) view.findViewById(R.id.visceralFatTv);
            TextView boneView = (TextView) view.findViewById(R.id.boneTv);
            TextView bodyWaterView = (TextView) view.findViewById(R.id.bodyWaterTv);
            TextView muscleView = (TextView) view.findViewById(R.id.muscleTv);
            TextView accountView = (TextView) view.findViewById(R.id.tv_account);
            // status[0] is the slot label and status[1] the saved weight; after a reading,
            // status[2] is the comma-separated packet.
            String[] status = activity.records.get(position).split(":");
            accountView.setText("当前账户:" + status[0]);
            lastWeightView.setText("(上次: " + status[1] + "kg)");
            // Overwrites the shared lastWeight with this slot's saved weight; the variation below
            // is measured against it.
            activity.lastWeight = Float.parseFloat(status[1]);
            if (status.length == 3) {
                final String[] weightRecords = status[2].split(",");
                // Field 6 is the weight. Keeping at most one character after the decimal point
                // turns "68.53" into "68.5"; values with no point, or starting with one, are left
                // as they are.
                int j = weightRecords[6].indexOf(".");
                if (j != -1 && j != 0) {
                    weightRecords[6] = weightRecords[6].substring(0,
                            j + 2);
                }
                final float weight = Float.parseFloat(weightRecords[6]);
                // Saving under P<position> makes this weight the "last" one shown for the slot the
                // next time the screen opens.
                activity.preferences.edit().putFloat("P" + position, weight).commit();
                // A saved weight of 1 or less counts as none, so no variation is shown. Saved 68.5
                // and new 70.0 give offset 1.5 and "↑1.5kg". An offset of exactly 0 takes the else
                // branch and shows "↓0.0kg".
                if (activity.lastWeight > 1) {
                    float offset = weight - activity.lastWeight;
                    DecimalFormat df = new DecimalFormat("##0.0");
                    String preString = "";
                    if(Math.abs(offset)<1)
                    	preString="";
                    if (offset > 0) {
                        weightVariationView.setText("↑"+preString + df.format(offset) + "kg");
                    } else {
                        weightVariationView.setText("↓"+preString + df.format((Math.abs(offset))) + "kg");
                    }
                }
                weightView.setText(weightRecords[6]);
                // Posting waits until the page is laid out, so the bar and pointer widths read
                // below are real sizes.
                pointerView.post(new Runnable() {

                    @SuppressLint("NewApi")
                    @Override
                    public void run() {
                        PointF oldPosition = new PointF(pointerView.getX(), pointerView.getY());

                        activity.barWidth = barView.getWidth();
                        activity.pointerOffset = pointerView.getWidth() / 2;

                        float WQ = 0;
                        // The pointer scale spans BMI 14 to 34. For example, 70 kg at height 1.75
                        // gives BMI 22.9 and WQ 8.9, and on a 400-pixel bar a distance of 177
                        // pixels. A BMI of 14 or less leaves the pointer in place.
                        float BMI = weight / (activity.appConfig.loadPhr().getHeight() * activity.appConfig.loadPhr().getHeight());
                        WQ = BMI - 14;
                        if (WQ > 0) {
                            // 指针移动距离，超过上限时停在刻度条末端
                            int distance;
                            if (WQ > 20) {
                                distance = activity.barWidth;
                            } else {
                                distance = (int) (WQ / 20 * activity.barWidth);
                            }
                            activity.pointerAnimation = new TranslateAnimation(0,
                                    distance - activity.pointerOffset, 0, 0);
                            activity.pointerAnimation.setDuration(1000);
                            activity.pointerAnimation.setFillAfter(true);
                            pointerView.startAnimation(activity.pointerAnimation);
                        }
                    }
                });
                // The remaining fields get the same one-decimal trim: 7 body fat, 10 visceral fat,
                // 8 bone, 11 body water and 9 muscle, matching the fields MyHandler stores in
                // HealthTrack.
                j = weightRecords[7].indexOf(".");
                if (!(j == -1 || j == 0)) {
                    weightRecords[7] = weightRecords[7].substring(0, j + 2);
                }
                bodyFatView.setText(weightRecords[7] + "%");
                j = weightRecords[10].indexOf(".");
                if (!(j == -1 || j == 0)) {
                    weightRecords[10] = weightRecords[10].substring(0,
                            j + 2);
                }
                visceralFatView.setText(weightRecords[10] + "级");
                j = weightRecords[8].indexOf(".");
                if (!(j == -1 || j == 0)) {
                    weightRecords[8] = weightRecords[8].substring(0, j + 2);
                }
                boneView.setText(weightRecords[8] + "%");
                j = weightRecords[11].indexOf(".");
                if (!(j == -1 || j == 0)) {
                    weightRecords[11] = weightRecords[11].substring(0,
                            j + 2);
                }
                bodyWaterView.setText(weightRecords[11] + "%");
                j = weightRecords[9].indexOf(".");
                if (!(j == -1 || j == 0)) {
                    weightRecords[9] = weightRecords[9].substring(0, j + 2);
                }
                muscleView.setText(weightRecords[9] + "%");
            }
            return view;
        }


    }

    /**
     * Runs every step after a callback on the main thread, keyed by msg.what. Several cases post
     * further codes, giving chains such as SERVICES_OBTAINED → 8, READ_CHARACTERISTIC →
     * RECV_SUCCESS → 5, and 9 → 5.
     */
    private static class MyHandler extends Handler {
        final NewWeight4Activity activity;

        private MyHandler(NewWeight4Activity newWeight4Activity) {
            this.activity = newWeight4Activity;
        }

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    activity.sending = false;
                    break;
                case NewWeight4Activity.RECV_SUCCESS:
                    String recv = (String) msg.obj;
                    // Appends the spaced hex text from READ_CHARACTERISTIC and strips the spaces
                    // before parsing. The buffer is reset at the end of this case, so each
                    // notification is parsed on its own.
                    activity.receiveBuffer.append(recv);
                    String msgString = activity.receiveBuffer.toString().replace(" ", "");
                    System.out.println(msgString);
                    String dgtDatePacket = Constants.parseDeviceData(msgString);
                    final String[] weightRecords = dgtDatePacket.split(",");
                    // A packet is used only if it splits into at least twelve fields, since
                    // indices 2 and 6 to 11 are read. Shorter packets show the failure text and
                    // still send the closing command through code 5.
                    if (weightRecords.length > 11) {
                        Date now = new Date();
                        // The gap is cut to whole seconds, so 1999 ms gives 1 and is skipped,
                        // while 2000 ms gives 2 and is saved.
                        if (activity.lastMeasureTime == null || (now.getTime() - activity.lastMeasureTime.getTime()) / 1000 > 1) {
                            activity.lastMeasureTime = now;
                            activity.healthTrack = new HealthTrack();
                            activity.healthTrack.setUid(activity.appConfig.getUid());
                            activity.healthTrack.setWeight(Float.parseFloat(weightRecords[6]));
                            activity.healthTrack.setBodyFat(Float.parseFloat(weightRecords[7]));
                            activity.healthTrack.setBone(Float.parseFloat(weightRecords[8]));
                            activity.healthTrack.setMuscle(Float.parseFloat(weightRecords[9]));
                            activity.healthTrack.setVisceralFat(Float.parseFloat(weightRecords[10]));
                            activity.healthTrack.setBodyWater(Float.parseFloat(weightRecords[11]));
                            activity.healthTrack.setDate(activity.lastMeasureTime);
                            activity.saveHealthTrack();
                        }
                        // Field 2 selects the user slot, and only 0 to 9 update a page. Resetting
                        // the adapter rebuilds every page from records before the pager jumps to
                        // that slot.
                        int position = Integer.parseInt(weightRecords[2]);
                        if (position >= 0 && position < activity.records.size()) {
                            // Keeps the label and saved weight, and replaces any earlier packet
                            // with the new one as the third part.
                            activity.records.set(position, activity.records.get(position).split(":")[0] + ":" + activity.records.get(position).split(":")[1] + ":" + dgtDatePacket);
                            System.out.println("替换:" + position + ":" + activity.records.get(position) + "," + dgtDatePacket);
                            activity.viewPager.setAdapter(activity.pagerAdapter);
                            activity.viewPager.setCurrentItem(position);
                        }
                        activity.messageHandler.sendEmptyMessage(5);
                    } else {
                        activity.mMessageTv.setText("数据发送失败,请检查您的phr信息!");
                        sendEmptyMessage(5);
                    }
                    activity.receiveBuffer = new StringBuilder("");
                    break;
                case NewWeight4Activity.DEVICE_NAME_FOUND:
                    long foundTime = System.currentTimeMillis();
                    activity.pb.setVisibility(View.VISIBLE);
                    activity.mMessageTv.setText("正在搜索");
                    break;
                case NewWeight4Activity.BLUETOOTH_IS_CLOSED:
                    activity.pb.setVisibility(View.GONE);
                    activity.mMessageTv.setText("蓝牙未打开,点击打开蓝牙");
                    activity.mMessageTv.setClickable(true);
                    // The click opens Bluetooth settings only while this exact text is shown, so
                    // tapping the view after the message changes does nothing.
                    activity.mMessageTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TextView textView = (TextView) view;
                            if (textView.getText().toString().equals("蓝牙未打开,点击打开蓝牙")) {
                                activity.startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), REQUEST_CODE_OPEN_BLUETOOTH);
                            }
                        }
                    });
                    break;
                case NewWeight4Activity.BLE_FAIL:
                    // No break: the retry text is shown and control falls into the next case,
                    // which resends the profile command.
                    activity.mMessageTv.setText("数据发送失败,尝试重新发送数据");
                case NewWeight4Activity.DESCRIPTION_RECIVED:
                    // Builds the profile command for currentPage as hex: slot, sex, a zero byte,
                    // height times 100, age and a fixed 01, with "FE" in front and
                    // Constants.checksum after. Slot 2, man, height 1.75 and age 30 give
                    // "020100af1e01". Values below 16 get a leading zero. A missing profile or a
                    // non-numeric age lands in the catch and posts code 9.
                    int position = activity.currentPage;
                    try {
                        StringBuilder stringBuilder = new StringBuilder("");
                        stringBuilder.append("0" + position);
                        if (activity.appConfig.loadPhr().getSex().equals("man")) {
                            stringBuilder.append("01");// 男
                        } else {
                            stringBuilder.append("00");// 女
                        }
                        stringBuilder.append("00");
                        int height = (int) (activity.appConfig.loadPhr().getHeight() * 100);
                        System.out.println("身高:" + height);
                        String heightHex = Integer.toHexString(height);
                        stringBuilder.append(heightHex.length() < 2 ? "0" + heightHex : heightHex);// 身高
                        String age = Integer.toHexString(Integer.parseInt(activity.appConfig.loadPhr().getAge()));
                        stringBuilder.append(age.length() < 2 ? "0" + age : age);
                        stringBuilder.append("01");// 多国语言
                        System.out.println("检验结果:" + stringBuilder.toString());
                        activity.sendHex("FE" + stringBuilder.toString()
                                + Constants.checksum(Constants.hexToBytes(stringBuilder.toString())));
                    } catch (Exception e) {
                        activity.messageHandler.sendEmptyMessage(9);
                        Log.e("蓝牙4", "发送指令有误");
                    }
                    break;
                case 5:
                    // Code 5 ends a session by writing a fixed command through sendHex and showing
                    // the success text; it runs after both good and failed packets.
                    activity.sendHex("FD35000000000035");//蓝牙断开
                    activity.mMessageTv.setText("获取数据成功，蓝牙连接断开！");
                    activity.progressDialog.dismiss();
                    activity.pb.setVisibility(View.GONE);
                    break;
                case 6:
                    activity.pb.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    activity.mMessageTv.setText("连接已成功,正在获取数据");
                    break;
                case 9:
                    activity.pb.setVisibility(View.GONE);
                    // Profile problems post here, and the closing command follows through code 5.
                    activity.mMessageTv.setText("请先获取您的Phr数据");
                    this.sendEmptyMessage(5);
                    break;
                case NewWeight4Activity.SEND_HEX:
                    // Same command as the descriptor case, but for the page that the pager's
                    // delayed message carries in arg1.
                    position = msg.arg1;
                    try {
                        StringBuilder stringBuilder = new StringBuilder("");
                        stringBuilder.append("0" + position);
                        if (activity.appConfig.loadPhr().getSex().equals("man")) {
                            stringBuilder.append("01");// 男
                        } else {
                            stringBuilder.append("00");// 女
                        }
                        stringBuilder.append("00");
                        int height = (int) (activity.appConfig.loadPhr().getHeight() * 100);
                        System.out.println("身高:" + height);
                        String heightHex = Integer.toHexString(height);
                        stringBuilder.append(heightHex.length() < 2 ? "0" + heightHex : heightHex);// 身高
                        String age = Integer.toHexString(Integer.parseInt(activity.appConfig.loadPhr().getAge()));
                        stringBuilder.append(age.length() < 2 ? "0" + age : age);
                        stringBuilder.append("01");// 多国语言
                        System.out.println("检验结果:" + stringBuilder.toString());
                        activity.sendHex("FE" + stringBuilder.toString()
                                + Constants.checksum(Constants.hexToBytes(stringBuilder.toString())));
                    } catch (Exception e) {
                        activity.messageHandler.sendEmptyMessage(9);
                        Log.e("蓝牙4", "发送指令有误");
                    }

                    break;
                case NewWeight4Activity.BLUE_CONNECT_SUCCESS:
                    System.out.println("jinlaile2");
                    activity.releaseDbHelper();
                    break;
                case NewWeight4Activity.SERVICES_OBTAINED:
                    // Walks every characteristic of every service and keeps the notify and write
                    // ones by UUID string. getData runs as soon as the notify one is found,
                    // possibly before writeCharacteristic is set. The profile command waits for
                    // onDescriptorWrite, whose message runs only after this loop has finished.
                    List<BluetoothGattService> gattServices = activity.getSupportedServices();
                    if (gattServices == null)
                        return;
                    String uuid = null;
                    // 遍历所有服务
                    for (BluetoothGattService gattService : gattServices) {
                        // 获取服务的所有特征
                        for (BluetoothGattCharacteristic gattCharacteristic : gattService
                                .getCharacteristics()) {
                            uuid = gattCharacteristic.getUuid().toString();
                            // 得到通知用的characteristic
                            if (uuid.equals(GattAttributes.NOTIFY_CHARACTERISTIC_UUID)) {
                                activity.notifyCharacteristic = gattCharacteristic;
                                activity.getData(null);
                            } else if (uuid.equals(GattAttributes.WRITE_CHARACTERISTIC_UUID)) {
                                activity.writeCharacteristic = gattCharacteristic;
                            }
                        }
                    }
                    // Code 8 only updates the status text.
                    activity.messageHandler.sendEmptyMessage(8);

                    break;
                case NewWeight4Activity.READ_CHARACTERISTIC:
                    BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) msg.obj;
                    // Only the notify characteristic is handled. Its bytes are copied and
                    // formatted as uppercase hex pairs, each followed by a space, so {0xFE, 0x05}
                    // becomes "FE 05 ". The text goes on as code 1 (RECV_SUCCESS), with its length
                    // in arg1.
                    if (NewWeight4Activity.weightMeasurementUuid.equals(characteristic.getUuid())) {
                        Log.e("蓝牙4", "获取体重");
                        byte[] array = characteristic.getValue();
                        if (array != null && array.length > 0) {

                            byte[] value = new byte[array.length];
                            System.arraycopy(array, 0, value, 0, value.length);
                            final StringBuffer stringBuilder = new StringBuffer(value.length);
                            for (int i = 0; i < value.length; i++) {
                                System.out.println("开始:" + i + "--" + value[i]);
                                stringBuilder.append(String.format("%02X ", value[i]));
                            }
                            String message = stringBuilder.toString();
                            Message message1 = activity.messageHandler.obtainMessage(1, message.length(), -1,
                                    message);
                            message1.sendToTarget();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
