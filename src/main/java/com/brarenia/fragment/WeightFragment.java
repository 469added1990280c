/*
 * Runs a Bluetooth body-fat scale screen. It finds or pairs the scale, connects to it, sends the
 * user's sex, height and age, then shows and stores the measurement that comes back. The work is
 * split across threads that share this fragment's fields: ConnectThread opens the socket,
 * ConnectedThread reads it, and MyHandler on the main thread parses frames and updates the views.
 * RunThread and MyHandler1 animate the BMI ring. The socket, the connected flag, receivedData and
 * receiverRegistered form the shared connection state, which handler messages 0, 4 and 5 reset.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.stmt.QueryBuilder;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.WeightWarnActivity;
import com.brarenia.bluetooth.ClsUtils;
import com.brarenia.bluetooth.Constants;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.sqlite.DBHelper;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;
import com.brarenia.util.Utils;
import com.brarenia.view.CaloriesRing7;
import com.brarenia.view.CustomProgressDialog;
import com.brarenia.view.BrareniaDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

@FLayout(layout = R.layout.weight)
@FTitle(titleRes = R.string.bluetooth_weighing_machine1)
@FMenu(
        menuIds = {1, 2}, // 右上角的按钮id，可以有多个
        titles = {"", ""}, // 标题
        iconIds = {R.drawable.qihuancheng_icons, R.drawable.history1}, // 图标id
        positions = {FMenu.Position.RIGHT, FMenu.Position.RIGHT}, // 显示位置
        fragments = {Fragment.class, Fragment.class}
)
public class WeightFragment extends FakeActionBarFragment {

    CaloriesRing7 caloriesRing;

    TextView bmiText;

    ImageView changeImage;

    /*******
     *
     * 控件初始数据
     ********/
    TextView bmiJuiceText;

    TextView weightJuiceText;

    LinearLayout beforeLayout;

    LinearLayout iconLayout;

    Button commitButton;

    Button startButton;

    Button againButton;

    /*********
     *
     * 控件最终显示数据
     ********************/
    RelativeLayout afterLayout;

    TextView lastWeightText;

    TextView weightText;

    TextView weightVariationText;

    TextView bodyFatText;

    TextView visceralFatText;

    LinearLayout idWeightLayout;

    TextView boneText;

    TextView bodyWaterText;

    TextView muscleText;

    ProgressBar progressBar;

    TextView messageText;


    // Set by ConnectThread once the socket is open.
    WeightFragment$ConnectedThread connectedThread;

    // Created in onActivityCreated; the threads and static helpers that post to it depend on it
    // being set by then.
    Handler handler;

    // Holds the newest stored record after start-up, and then each new measurement that
    // saveMeasurement builds for saveHealthTrack.
    HealthTrack healthTrack;

    // Time of the last measurement saved, used by saveMeasurement to drop repeats.
    Date lastTrackTime;

    // 0 means that no earlier weight was found.
    float lastWeight = 0;

    BluetoothAdapter bluetoothAdapter = null;
    public BluetoothSocket socket = null;
    public boolean connected = false;
    private OutputStream outputStream = null;
    // Written only by MyHandler; it keeps an incomplete CF frame across message 1 deliveries.
    StringBuilder receivedData = new StringBuilder("");
    BluetoothDevice remoteDevice = null;

    // The "Bluetooth" preferences file; connectBondedDevice reads mybluetooth_name and
    // mybluetooth_address from it to pick a paired scale.
    SharedPreferences preferences = null;
    // Keeps startDiscovery from registering twice, and lets the unregister paths skip a receiver
    // that isn't registered.
    boolean receiverRegistered = false;
    private PointF lastPoint = null;

    ProgressDialog progressDialog = null;
    // The signed-in user: uid and Phr (height, sex, age) for the scale and the uploads.
    App user = App.getInstance();
    // When true, startCheck shows a confirm dialog instead of checking the Phr data.
    boolean newWeightMode = false;

    // Registered by startDiscovery for scan and bond broadcasts, and unregistered by messages 4
    // and 5 and by onDestroy.
    BroadcastReceiver discoveryReceiver = new WeightFragment$DiscoveryReceiver(this);

    //圆环动画Handler
    WeightFragment$MyHandler1 chartHandler = new WeightFragment$MyHandler1(this);


    // Loads the newest stored measurement to fill in the last weight and a body-type text, then
    // creates the handler and attaches the button listeners.
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CustomProgressDialog.createDialog(getActivity());
        System.out.println("==================+ActivityCreated");
        preferences = getActivity().getSharedPreferences("Bluetooth", Context.MODE_PRIVATE);
        progressDialog = new ProgressDialog(getActivity());
        try {
            DBHelper dbHelper = MainActivity1.getInstance().getDbHelper();
            QueryBuilder<HealthTrack, Integer> queryBuilder = null;
            try {
                queryBuilder = dbHelper.getHealthTrackDao().queryBuilder();
            } catch (Exception e1) {
                System.out.println("-------------->exception" + e1);
            }
            // Sorting by date, newest first, makes queryForFirst return the latest record, or null
            // when the table is empty.
            healthTrack = queryBuilder.orderBy("date", false).queryForFirst();
            if (null != healthTrack) {
                lastWeight = healthTrack.getWeight();
                Log.i("aaa", "上次体重=" + lastWeight);
                lastWeightText.setText("上次体重:" + lastWeight + "kg");
                if (user.getPhr() != null) {
                    // The BMI is sorted into four bands: up to 18, up to 25, up to 32 and above
                    // 32. For example, 60 kg at 1.70 m gives 20.8, which falls in the second band.
                    float find = lastWeight / (user.getPhr().getHeight() * user.getPhr().getHeight());
                    changeImage.setImageResource(R.drawable.up);
                    bmiJuiceText.setText(find <= 18 ? "您的体型偏瘦" : find <= 25 ? "您的体型正常!" : find <= 32 ? "您的体型超重" : find > 32 ? "您的体型肥胖" : "您的体型正常!");
                }
            }

        } catch (SQLException e) {
            healthTrack = null;
            e.printStackTrace();
        }

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The handler is created here, on the main thread, and the Bluetooth threads post to it.
        handler = new WeightFragment$MyHandler(this);
        setStartListener();

        //点击重新检测按钮
        againButton.setOnClickListener(new WeightFragment$CheckAgainClickListener(this));
        commitButton.setOnClickListener(new WeightFragment$CommitClickListener(this));
    }

    @Override
    protected final void onActionSelected(int id) {
        // Menu id 1 opens a dialog that chooses between the two weighing modes; id 2 shows the
        // body-index history.
        switch (id) {
            case 1:
                View v = getActivity().getLayoutInflater()
                        .inflate(R.layout.weightselect, null);

                LinearLayout oldweight = (LinearLayout) v.findViewById(R.id.oldweight);
                LinearLayout newweight = (LinearLayout) v.findViewById(R.id.newweight);

                // 创建自定义样式的Dialog
                Dialog dialog = new Dialog(getActivity(),
                        R.style.dialog);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 0.9f;
                window.setAttributes(lp);
                dialog.setContentView(v);

                // Each row's listener receives the dialog.
                oldweight.setOnClickListener(new WeightFragment$OldWeightClickListener(this, dialog));
                newweight.setOnClickListener(new WeightFragment$NewWeightClickListener(this, dialog));

                dialog.show();

                break;
            case 2:
                showFragmentByClass(BodyIndexTabFragment.class);
                break;
            default:
                break;
        }
    }

    // Starts from the framework resource config_showNavigationBar, then lets the qemu.hw.mainkeys
    // system property override it. "1" means hardware keys, so no soft bar; "0" means a soft bar.
    // Any other value, or a reflection failure, keeps the resource value.
    private static boolean hasSoftNavigationBar(Context activity) {
        Resources rs = activity.getResources();

        boolean hasSoftwareKeys = false;

        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");

        if (id > 0) {
            hasSoftwareKeys = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String qemu = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(qemu)) {
                hasSoftwareKeys = false;
            } else if ("0".equals(qemu)) {
                hasSoftwareKeys = true;
            }
        } catch (Exception e) {
            Log.e("aaa", e + "");
        }
        return hasSoftwareKeys;
    }

    // Registers the discovery receiver once, restarts any scan that is running, and posts message
    // 2 when the scan starts. It blocks the calling thread while the adapter is still turning on.
    final void startDiscovery() {
        IntentFilter filter = new IntentFilter();
        // 蓝牙搜到新的设备
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        // action: android.bluetooth.device.action.BOND_STATE_CHANGED
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // action: android.bluetooth.adapter.action.SCAN_MODE_CHANGED
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        // action: android.bluetooth.adapter.action.STATE_CHANGED
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        if (!receiverRegistered) {
            getActivity().registerReceiver(discoveryReceiver, filter);
            System.out.println("===============注册了广播");
            receiverRegistered = true;
        }
        // A scan that is already running is cancelled so that a fresh one starts below.
        if (bluetoothAdapter.isDiscovering()) {
            Timber.d("蓝牙正在搜索并取消");
            bluetoothAdapter.cancelDiscovery();
        }

        Timber.d("蓝牙开始搜索");
        // startDiscovery is retried every 100 ms only while the adapter is turning on; in any
        // other state message 3 is posted and the method returns.
        while (!bluetoothAdapter.startDiscovery()) {
            Log.e("aaa", "尝试失败");
            if (bluetoothAdapter.getState() != BluetoothAdapter.STATE_TURNING_ON) {
                handler.sendEmptyMessage(3);
                return;
            }
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        handler.sendEmptyMessage(2);
    }


    // Returns the digit's position in the table, so 'A' gives 10. Characters outside the table
    // give -1.
    private static byte hexCharToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    // Writes a hex string to the scale as raw bytes, high nibble first: "FE01" becomes 0xFE, 0x01.
    // It does nothing without a socket.
    private void sendHexCommand(String hexString) {
        if (null == socket) {
            return;
        }
        try {
            outputStream = socket.getOutputStream();
        } catch (IOException e1) {

            Toast.makeText(getActivity(), " Output stream creation failed.", Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] bCmd;
        if (hexString == null || hexString.equals(""))
            bCmd = null;
        else {
            // Upper-casing first lets lower-case digits, as Integer.toHexString produces, match
            // hexCharToByte's table.
            hexString = hexString.toUpperCase();
            // Integer division drops a final unpaired character: "FE0" sends only 0xFE.
            int nuint = hexString.length() / 2;
            char[] chars = hexString.toCharArray();
            bCmd = new byte[nuint];
            for (int i = 0; i < nuint; i++) {
                bCmd[i] = (byte) (hexCharToByte(chars[i << 1]) << 4 | hexCharToByte(chars[(i << 1) + 1]));
            }
        }
        System.out.println(bCmd.length + "-" + bCmd[0]);
        try {
            outputStream.write(bCmd);
        } catch (IOException e) {
            Toast.makeText(getActivity(), "发送数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 comes from the Bluetooth-settings prompt and 109 from WeightWarnActivity in
        // startCheck; both lead to a ResultConnectThread, whatever the result code.
        if ((requestCode == 110) || (requestCode == 109)) {
            new WeightFragment$ResultConnectThread(this).start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The icon row is hidden when the device draws a soft navigation bar.
        if (hasSoftNavigationBar(getActivity())) {
            iconLayout.setVisibility(View.GONE);
        } else {
            iconLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The command is sent before the socket is closed below; without a socket sendHexCommand
        // returns at once.
        sendHexCommand("FD35000000000035");
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
            if (receiverRegistered) {
                getActivity().unregisterReceiver(discoveryReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "最后的bug");
        }
        super.onDestroy();
    }


    // Connects straight away only to an already paired device. An unpaired one gets a fixed PIN
    // and a bond request, and no ConnectThread is started on that path. The scan is cancelled
    // first, since an active scan slows down a connection attempt.
    public final void connectDevice(BluetoothDevice device) {
        remoteDevice = bluetoothAdapter.getRemoteDevice(device.getAddress());
        bluetoothAdapter.cancelDiscovery();
        if (remoteDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
            System.out.println("=================没有与蓝牙配对的pin码");
            try {
                Timber.d("没有与蓝牙秤配对，默认输入pin码");
                ClsUtils.setPin(remoteDevice.getClass(), remoteDevice, "0000");
                ClsUtils.createBond(remoteDevice.getClass(), remoteDevice);
            } catch (Exception e) {
                Timber.d("setPiN failed!");
                e.printStackTrace();
            }
        } else {
            System.out.println("=================蓝牙秤配对成功============");
            Timber.d("已经与蓝牙秤配对");
            new WeightFragment$ConnectThread(this).start();
        }
    }

    static PointF pointOf(WeightFragment fragment, PointF point) {
        return point;
    }

    static PointF noPoint(WeightFragment fragment) {
        return null;
    }

    /**
     * 把收到的字节转成以空格分隔的十六进制字符串
     */
    static String bytesToHex(byte[] data, int length) {
        StringBuffer sb = new StringBuffer(length);
        for (int j = 0; j < length; ++j) {
            System.out.println("开始:" + j + "--" + data[j]);
            sb.append(String.format("%02X ", data[j]));
        }
        return sb.toString();
    }

    // Clears the registration flag; both callers have just unregistered the receiver.
    static boolean resetReceiverRegistered(WeightFragment fragment, boolean registered) {
        fragment.receiverRegistered = false;
        return false;
    }

    /**
     * 开始检测
     */
    static void startCheck(WeightFragment fragment) {
        fragment.startButton.setVisibility(View.INVISIBLE);
        fragment.afterLayout.setVisibility(View.GONE);
        fragment.beforeLayout.setVisibility(View.VISIBLE);
        fragment.idWeightLayout.setVisibility(View.INVISIBLE);
        if (fragment.bluetoothAdapter == null) {
            MyToast.toast(fragment.getActivity(), "没有找到相应的蓝牙服务，您的设备可能不支持蓝牙", Toast.LENGTH_SHORT);
            Timber.d("没有找到相应的蓝牙服务，您的设备可能不支持蓝牙");
        } else {
            System.out.println("=====================蓝牙可用=====");
            View dialogView = fragment.getActivity().getLayoutInflater().inflate(R.layout.weight_dialog_content, null);
            if (fragment.newWeightMode) {
                new BrareniaDialog.Builder(fragment.getActivity())
                        .setIcon(R.drawable.tips)
                        .setTitle(R.string.please_confirm)
                        .setView(dialogView)
                        .setPositiveButton(R.string.confirm, new WeightFragment$CheckConfirmClickListener(fragment))
                        .setCancelable(false).show();
            } else if (fragment.user.getPhr() != null && !(fragment.user.getPhr().getHeight() < 0.1)) {
                // This preference lives in a per-user file and defaults to true, so the warning
                // screen shows until it is set to false.
                if (fragment.getActivity().getSharedPreferences("notice_" + fragment.user.getUid(),
                        Context.MODE_PRIVATE).getBoolean("continue_weight", true)) {
                    fragment.startActivityForResult(new Intent(fragment.getActivity(),
                            WeightWarnActivity.class), 109);
                } else {
                    new WeightFragment$ConnectBondedThread(fragment).start();
                }
            } else {
                NetEngine.getPhr("" + fragment.user.getUid(), new WeightFragment$PhrResponseHandler(fragment));
            }
        }
    }

    /**
     * 保存测量结果，一秒内重复的数据不再保存
     */
    static void saveMeasurement(WeightFragment fragment, String[] result) {
        Date d = new Date();

        // The gap is measured in whole seconds and must exceed 1: 1999 ms gives 1 and the reading
        // is skipped, while 2000 ms gives 2 and it is saved.
        if (null == fragment.lastTrackTime
                || (d.getTime() - fragment.lastTrackTime.getTime()) / 1000 > 1) {
            fragment.lastTrackTime = d;
            fragment.healthTrack = new HealthTrack();
            fragment.healthTrack.setUid(fragment.user.getUid());
            if (!result[6].equals("") && result[6] != null) {
                fragment.healthTrack.setWeight(Float.parseFloat(result[6]));
            }
            if (result[7] != null && !result[7].equals("")) {
                fragment.healthTrack.setBodyFat(Float.parseFloat(result[7]));
            }
            if (result[8] != null && !result[8].equals("")) {
                fragment.healthTrack.setBone(Float.parseFloat(result[8]));
            }
            if (result[9] != null && !result[9].equals("")) {
                fragment.healthTrack.setMuscle(Float.parseFloat(result[9]));
            }
            if (result[10] != null && !result[10].equals("")) {
                fragment.healthTrack.setVisceralFat(Float.parseFloat(result[10]));
            }
            if (result[11] != null && !result[11].equals("")) {
                fragment.healthTrack.setBodyWater(Float.parseFloat(result[11]));
            }
            fragment.healthTrack.setDate(fragment.lastTrackTime);
            // The result layout replaces the in-progress layout only when a body-fat value
            // arrived.
            if (result[7] != null && !result[7].equals("")) {
                fragment.afterLayout.setVisibility(View.VISIBLE);
                fragment.beforeLayout.setVisibility(View.GONE);
            }
            fragment.saveHealthTrack();
        }
    }

    // Requests the user's health assessment; HealthAssessResponseHandler handles the response.
    static void loadHealthAssess(WeightFragment fragment) {
        NetEngine.getHealthAssessment(fragment.user.getUid(), new WeightFragment$HealthAssessResponseHandler(fragment));
    }

    /**
     * 蓝牙已打开时先连接已绑定的蓝牙秤，没有匹配的则开始搜索
     */
    static void connectBondedDevice(WeightFragment fragment) {
        if (fragment.bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            Timber.d("蓝牙未打开，请先打开蓝牙");
            fragment.handler.sendEmptyMessage(3);
        } else {
            Timber.d("蓝牙已经打开，开启服务端监听，注册和搜索");
            boolean match = false;
            Set<BluetoothDevice> devices = fragment.bluetoothAdapter.getBondedDevices();
            Timber.d("手机已经绑定的蓝牙设备的个数是" + devices.size());
            Log.i("aaa", "devices.size()=" + devices.size());
            if (devices.size() > 0) {
                for (BluetoothDevice device : devices) {
                    // fetchUuidsWithSdp starts a service lookup on each paired device and returns
                    // whether it started; only that boolean is printed.
                    System.out.println("===============" + device.fetchUuidsWithSdp());
                    String mybluetooth_name = fragment.preferences.getString("mybluetooth_name", "");
                    String mybluetooth_address = fragment.preferences.getString("mybluetooth_address", "");
                    // A device matches when the saved name contains its name and the saved address
                    // contains its address. A device with a null name never matches, and empty
                    // saved strings match no device whose name and address are non-empty.
                    if (device.getName() != null && fragment.preferences.getString("mybluetooth_name", "").contains(device.getName()) && fragment.preferences.getString("mybluetooth_address", "").contains(device.getAddress())) {
                        match = true;
                        fragment.handler.sendEmptyMessage(6);
                        fragment.connectDevice(device);
                        break;
                    }
                }
            }
            Timber.d("手机已经绑定的蓝牙设备没有匹配的");
            if (!match) {
                fragment.startDiscovery();
            }
        }
    }

    /**
     * 向蓝牙秤发送性别、身高和年龄
     */
    static void sendUserInfo(WeightFragment fragment) {
        try {
            StringBuilder builder = new StringBuilder("");
            builder.append("00");
            if (fragment.user.getPhr().getSex().equals("man"))
                builder.append("01");
            else
                builder.append("00");
            builder.append("00");
            int h = (int) (fragment.user.getPhr().getHeight() * 100);
            System.out.println("身高:" + h);
            String h16 = Integer.toHexString(h);

            // A single hex digit is padded to two. A value of 256 or more gives three digits,
            // which changes the frame's length.
            builder.append(h16.length() < 2 ? "0" + h16 : h16);
            h16 = Integer.toHexString(Integer.parseInt(fragment.user.getPhr().getAge()));
            builder.append(h16.length() < 2 ? "0" + h16 : h16);
            builder.append("01");
            System.out.println("检验结果:" + builder.toString());
            fragment.handler.sendEmptyMessage(8);
            // The checksum comes from Constants.checksum over the payload bytes only, without the
            // leading FE.
            fragment.sendHexCommand("FE" + builder.toString() + Constants.checksum(Constants.hexToBytes(builder.toString())));
        } catch (Exception e) {
            fragment.handler.sendEmptyMessage(9);
            Timber.d("发送指令有误");
        }
    }

    public final void setStartListener() {
        startButton.setOnClickListener(new WeightFragment$StartCheckClickListener(this));
    }

    // Writes the measurement in healthTrack against the newest stored record. If both fall on the
    // same day, that record is overwritten. If the stored record is from an earlier day, the rows
    // from Utils.getFixedHealthTrackList are created, the first taking the new values. Otherwise,
    // including when nothing is stored yet, the measurement is inserted as a new row.
    final void saveHealthTrack() {
        HealthTrack old = null;
        QueryBuilder<HealthTrack, Integer> queryBuilder = MainActivity1.getInstance().getDbHelper().getHealthTrackDao().queryBuilder();
        try {
            old = queryBuilder.orderBy("date", false).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Only the measured values and the sync flag are copied; the old record keeps its own id
        // and date.
        if (null != old && DateUtil.isSameDay(old.getDate(), healthTrack.getDate())) {
            old.setWeight(healthTrack.getWeight());
            old.setBodyFat(healthTrack.getBodyFat());
            old.setBone(healthTrack.getBone());
            old.setMuscle(healthTrack.getMuscle());
            old.setVisceralFat(healthTrack.getVisceralFat());
            old.setBodyWater(healthTrack.getBodyWater());
            old.setWeightSynchronized(healthTrack.getWeightSynchronized());
            ((MainActivity1) getActivity()).getDbHelper().getHealthTrackDao().update(old);
        } else if (null != old && DateUtil.isBeforeDay(old.getDate(), healthTrack.getDate())) {
            List<HealthTrack> healthTrackFixList = Utils.getFixedHealthTrackList(old);
            if (!healthTrackFixList.isEmpty()) {
                // The first row is today's: it takes the new values.
                old = healthTrackFixList.get(0);
                old.setWeight(healthTrack.getWeight());
                old.setBodyFat(healthTrack.getBodyFat());
                old.setBone(healthTrack.getBone());
                old.setMuscle(healthTrack.getMuscle());
                old.setVisceralFat(healthTrack.getVisceralFat());
                old.setBodyWater(healthTrack.getBodyWater());
                old.setWeightSynchronized(healthTrack.getWeightSynchronized());
            }
            for (final HealthTrack ht : healthTrackFixList) {
                ((MainActivity1) getActivity()).getDbHelper().getHealthTrackDao().create(ht);
            }
        } else {
            ((MainActivity1) getActivity()).getDbHelper().getHealthTrackDao().create(healthTrack);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
