/*
 * Runs a Bluetooth body-fat scale measurement, then shows and stores its results. startCheck
 * resets the page and chooses a path: a confirmation dialog, a network fetch of health data, a
 * warning screen, or starting a connect thread. connectBondedDevice connects to a bonded device
 * that matches the saved name and address, or falls back to startDiscovery. connectDevice pairs
 * with a fixed pin or starts WeightFragment1$ConnectThread, which calls sendUserInfo. Frames read
 * back reach WeightFragment1$MyHandler, which calls saveMeasurement and fills the views. socket,
 * connected and receivedBuffer are shared by the fragment, its threads and the handler.
 * messageHandler is created in onActivityCreated and must exist before any path posts to it.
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
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;
import com.brarenia.util.Utils;
import com.brarenia.view.CaloriesRing7;
import com.brarenia.view.CustomProgressDialog;
import com.brarenia.view.BrareniaDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Menu ids 0, 1 and 2 are matched by position to the icons and positions below and handled in
 * onActionSelected as back, measuring-mode chooser and history.
 */
@FLayout(layout = R.layout.weight)
@FMenu(menuIds = {0, 1, 2},
        titles = {"", "", ""},
        iconIds = {R.drawable.back_icon, R.drawable.qihuancheng_icons, R.drawable.history1},
        positions = {FMenu.Position.LEFT, FMenu.Position.RIGHT, FMenu.Position.RIGHT},// 菜单位置，右/左
        fragments = {Fragment.class, Fragment.class, Fragment.class})
@FTitle(titleRes = R.string.bluetooth_weighing_machine1)
public class WeightFragment1 extends FakeActionBarFragment {
    // Ring that WeightFragment1$MyHandler1 fills step by step with the BMI.
    CaloriesRing7 caloriesRing;
    /**
     * BMI文本显示
     */
    TextView bmiText;
    /**
     * 改变标识
     */
    ImageView changeImage;
    /**
     * Bmi是否正常
     */
    TextView bmiJuiceText;
    /**
     * 体重是否超标
     */
    TextView weightJuiceText;
    /**
     * 检测前页面
     */
    LinearLayout beforeLayout;
    /**
     * 标题栏
     */
    LinearLayout iconLayout;
    /**
     * 确定提交按钮
     */
    Button commitButton;
    /**
     * 开始检测按钮
     */
    Button startButton;
    /**
     * 再次检测按钮
     */
    Button againButton;
    /**
     * 检测结果页面
     */
    RelativeLayout afterLayout;
    /**
     * 上次体重显示文本
     */
    TextView lastWeightText;
    /**
     * 体重显示文本
     */
    TextView weightText;
    /**
     * 体重变化显示文本
     */
    TextView weightVariationText;
    /**
     * 体脂显示文本
     */
    TextView bodyFatText;
    /**
     * 内脏脂肪显示文本
     */
    TextView visceralFatText;
    /**
     * 显示体重父布局
     */
    LinearLayout weightLayout;
    /**
     * 骨骼显示文本
     */
    TextView boneText;
    /**
     * 身体水分显示文本
     */
    TextView bodyWaterText;
    /**
     * 肌肉显示文本
     */
    TextView muscleText;
    /**
     * 称重时的进度动画
     */
    ProgressBar progressBar;
    /**
     * 提示信息
     */
    TextView messageText;
    /**
     * 上次称重的体重
     */
    float lastWeight = 0;
    /**
     * 蓝牙适配器对象
     */
    BluetoothAdapter bluetoothAdapter = null;
    /**
     * 蓝牙适配器和设备之间交互的Socket
     */
    public BluetoothSocket socket = null;
    /**
     * 蓝牙是否已经连接上
     */
    public boolean connected = false;
    /**
     * 输出流对象
     */
    private OutputStream outputStream = null;
    /**
     * 接收到的BT数据缓冲区
     */
    StringBuilder receivedBuffer = new StringBuilder("");
    /**
     * 蓝牙设备的对象
     */
    BluetoothDevice device = null;
    /**
     * 当前激活的蓝牙服务器端接受线程
     */
    WeightFragment1$ConnectedThread connectedThread;
    /**
     * 配置属性
     */
    SharedPreferences preferences = null;

    /**
     * 注册了广播没有
     */
    boolean receiverRegistered = false;

    // Created in onActivityCreated. The connect, read and discovery code all post status codes to
    // it.
    Handler messageHandler;//声明handle对象
    private PointF touchPoint = null;

    /**
     * 最近一次称重的数据
     */
    HealthTrack healthTrack;
    // Time of the last saved measurement. saveMeasurement skips a result that comes less than 2 s
    // after it.
    Date lastDate;
    ProgressDialog progressDialog = null;
    /**
     * 开始检测时是否先弹出确认对话框
     */
    boolean newWeightMode = false;

    /**
     * 广播接收器
     */
    BroadcastReceiver discoveryReceiver = new WeightFragment1$DiscoveryReceiver(this);

    /*UI更新处理消息者*/
    WeightFragment1$MyHandler1 uiHandler = new WeightFragment1$MyHandler1(this);


    /**
     * 将十六进制字符转换为对应的数值
     *
     * @param c
     * @return byte
     */
    private static byte hexToByte(char c) {
        // Maps '0' to '9' and 'A' to 'F' to 0 to 15 by their position in the digit string. Any
        // other character, such as a lower-case 'b', gives -1, so callers upper-case first.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 将十六进制字符串转换成字节后发送给蓝牙设备
     *
     * @param data
     */
    private void sendCommand(String data) {
        // Does nothing without a socket. Each pair of hex digits becomes one byte, e.g. "FE01"
        // gives 0xFE then 0x01. An odd last digit is dropped, since chLen is length / 2.
        if (socket != null) {
            try {
                outputStream = socket.getOutputStream();//获取输出流
            } catch (IOException e) {
                Toast.makeText(getActivity(), " Output stream creation failed.", Toast.LENGTH_SHORT).show();
                return;
            }

            int chLen = 0;
            byte hexBuf[] = null;

            if ((data == null) || (data.equals(""))) {
                chLen = 0;
                hexBuf = null;
            } else {
                String ch = data.toUpperCase();
                chLen = ch.length() / 2;
                char[] chs = ch.toCharArray();
                hexBuf = new byte[chLen];
                for (int pos = 0; pos < chLen; pos++) {
                    // The high digit is shifted 4 bits left and ORed with the low one: 'F','E'
                    // gives 15 << 4 | 14 = 0xFE.
                    hexBuf[pos] = (byte) (hexToByte(chs[pos << 1]) << 4 | hexToByte(chs[(pos << 1) + 1]));
                }
            }

            System.out.println(hexBuf.length + "-" + hexBuf[0]);

            try {
                // The write runs on the caller's thread: the ConnectThread for user data, or the
                // main thread from onDestroy.
                outputStream.write(hexBuf);
            } catch (IOException e) {
                Toast.makeText(getActivity(), "发送数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 判断是否有虚拟按键
     *
     * @param context
     * @return
     */
    private static boolean hasNavigationBar(Context context) {
        // Starts from the system resource config_showNavigationBar. The qemu.hw.mainkeys property
        // then overrides it: "1" means hardware keys and no bar, "0" forces a bar, and anything
        // else keeps the resource value.
        boolean hasMenuKey = false;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool",
                "android");
        if (id > 0) {
            hasMenuKey = resources.getBoolean(id);
        }
        try {
            // SystemProperties is read by reflection. Any failure is logged and the resource value
            // stands.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            String navBarOverride = (String) systemPropertiesClass.getMethod("get", String.class).invoke(systemPropertiesClass,
                    "qemu.hw.mainkeys");

            if ("1".equals(navBarOverride)) {
                hasMenuKey = false;
            } else if ("0".equals(navBarOverride)) {
                hasMenuKey = true;
            }

        } catch (Exception e) {
            Log.e("aaa", e + "");
        }
        return hasMenuKey;
    }

    /**
     * 注册广播并开始搜索设备
     */
    final void startDiscovery() {

        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothDevice.ACTION_FOUND);//找到设备
        intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//配对状态改变
        intent.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);//搜索模式
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//本地蓝牙状态
        intent.addAction("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE");
        intent.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");

        // The receiver is registered at most once. Handler cases 4 and 5 and onDestroy clear the
        // flag when they unregister it.
        if (!receiverRegistered) {
            getActivity().registerReceiver(discoveryReceiver, intent);//注册广播
            System.out.println("===============注册了广播");

            receiverRegistered = true;
        }

        // Any running scan is cancelled before a new one is requested.
        if (bluetoothAdapter.isDiscovering()) {
            // 停止发现
            Timber.d("蓝牙正在搜索并取消");
            bluetoothAdapter.cancelDiscovery();//取消搜索
        }

        // 开启设备发现,并向主线程发送
        Timber.d("蓝牙开始搜索");
        boolean bool = bluetoothAdapter.startDiscovery();
        // Retries every 100 ms while the adapter is turning on, so the calling thread stays
        // blocked until the adapter accepts the request or leaves that state.
        while (!bool && bluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON) {
            Log.e("aaa", "尝试失败");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            bool = bluetoothAdapter.startDiscovery();
        }
        // Posts code 3 when the adapter refuses the scan, otherwise code 2 for the searching
        // message.
        if (!bool) {
            messageHandler.sendEmptyMessage(3);
            return;
        }
        messageHandler.sendEmptyMessage(2);

    }

    /**
     * 保存蓝牙秤发来的测量数据
     *
     * @param info
     */
    void saveMeasurement(String[] info) {
        Date curTime = new Date();
        boolean saveOrNot = true;
        if (lastDate != null) {
            // Whole seconds, cut down: a frame 1.5 s after the last save gives 1 and is dropped,
            // while one at 2.0 s gives 2 and is saved.
            long duration = (curTime.getTime() - lastDate.getTime()) / 1000;
            if (duration <= 1) {
                saveOrNot = false;
            }
        }


        if (saveOrNot) {
            lastDate = curTime;

            // Replaces the fragment's healthTrack, which saveHealthTrack reads, so the record must
            // be filled before that call. Empty fields are left unset.
            healthTrack = new HealthTrack();
            healthTrack.setUid(appConfig.getUid());
            if (info[6].equals("") || info[6] == null) {
            } else {
                healthTrack.setWeight(
                        Float.parseFloat(info[6]));
            }
            if (info[7] == null || info[7].equals("")) {
            } else {
                healthTrack.setBodyFat(Float.parseFloat(info[7]));
            }

            if (info[8] == null || info[8].equals("")) {
            } else {
                healthTrack.setBone(Float.parseFloat(info[8]));
            }

            if (info[9] == null || info[9].equals("")) {
            } else {
                healthTrack.setMuscle(Float.parseFloat(info[9]));
            }

            if (info[10] == null || info[10].equals("")) {
            } else {
                healthTrack.setVisceralFat(Float.parseFloat(info[10]));
            }

            if (info[11] == null || info[11].equals("")) {
            } else {
                healthTrack.setBodyWater(Float.parseFloat(info[11]));
            }

            healthTrack.setDate(lastDate);
            // The result page is shown only when the frame carried a body-fat value.
            if (!(info[7] == null || info[7].equals(""))) {
                afterLayout.setVisibility(View.VISIBLE);
                beforeLayout.setVisibility(View.GONE);
            }
            saveHealthTrack();
        }
    }

    /**
     * 配对、连接设备
     *
     * @param device
     */
    public final void connectDevice(BluetoothDevice device) {
        // 根据设备地址获取设备对象
        this.device = bluetoothAdapter.getRemoteDevice(device.getAddress());
        // 停止设备发现
        bluetoothAdapter.cancelDiscovery();

        // A device that is not bonded gets the pin set and a bond started, and no connect thread
        // starts here. Only an already bonded device is connected at once.
        if (this.device.getBondState() != BluetoothDevice.BOND_BONDED) {// 没有配对
            System.out.println("=================没有与蓝牙配对的pin码");
            try {
                Timber.d("没有与蓝牙秤配对，默认输入pin码");
                // 添加配对码
                ClsUtils.setPin(this.device.getClass(),
                        this.device, "0000");
                // 配对设备
                ClsUtils.createBond(this.device.getClass(), this.device);

            } catch (Exception e) {
                Timber.d("setPiN failed!");
                e.printStackTrace();
            }
        } else {
            System.out.println("=================蓝牙秤配对成功============");
            Timber.d("已经与蓝牙秤配对");
            new WeightFragment1$ConnectThread(this).start();//连接线程
        }

    }

    /**
     * 获取健康评估
     */
    void requestHealthAssessment() {
        // The reply goes to WeightFragment1$HealthAssessResponseHandler.
        NetEngine.getHealthAssessment(appConfig.getUid(), new WeightFragment1$HealthAssessResponseHandler(this));
    }

    /**
     * 蓝牙已打开时连接已绑定的蓝牙秤，没有则开始搜索
     */
    void connectBondedDevice() {
        // Only STATE_OFF counts as off. An adapter that is turning on goes to the bonded search,
        // where startDiscovery retries while it is turning on.
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            Timber.d("蓝牙未打开，请先打开蓝牙");
            messageHandler.sendEmptyMessage(3);
        } else {
            Timber.d("蓝牙已经打开，开启服务端监听，注册和搜索");
            Set<BluetoothDevice> devices = bluetoothAdapter
                    .getBondedDevices();

            Timber.d("手机已经绑定的蓝牙设备的个数是" + devices.size());
            Log.i("aaa", "devices.size()=" + devices.size());

            boolean isBonded = false;
            if (devices.size() > 0) {
                for (BluetoothDevice d : devices) {
                    // fetchUuidsWithSdp starts a service lookup for every bonded device checked,
                    // and its result is only printed.
                    System.out.println("===============" + d.fetchUuidsWithSdp());
                    String name = preferences.getString("mybluetooth_name", "");
                    String address = preferences.getString("mybluetooth_address", "");
                    // A device matches when the saved name contains its name and the saved address
                    // contains its address. Devices without a name are skipped, and the first
                    // match wins.
                    if (d.getName() != null && preferences.getString("mybluetooth_name", "").contains(d.getName()) &&
                            preferences.getString("mybluetooth_address", "").contains(d.getAddress())) {//已经绑定过
                        isBonded = true;
                        messageHandler.sendEmptyMessage(6);
                        connectDevice(d);
                        break;

                    }

                }
            }
            // Logged on both paths, including after a match.
            Timber.d("手机已经绑定的蓝牙设备没有匹配的");

            if (!isBonded) {
                startDiscovery();//配对
            }
        }
    }

    /**
     * 向蓝牙秤发送用户的性别、身高、年龄
     */
    void sendUserInfo() {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // The payload in hex is 00, sex (01 for "man", else 00), 00, height, age, 01. A 1.75
            // man aged 30 gives "000100af1e01", sent after FE and followed by Constants.checksum
            // of the payload bytes.
            stringBuilder.append("00");
            if (appConfig.loadPhr().getSex().equals("man")) {
                stringBuilder.append("01");
            } else {
                stringBuilder.append("00");
            }
            stringBuilder.append("00");
            // The cast truncates, so 1.759 gives 175.
            int height = (int) (appConfig.loadPhr().getHeight() * 100);// 身高
            System.out.println("身高:" + height);
            String hexHeight = Integer.toHexString(height);
            if (hexHeight.length() < 2) {
                hexHeight = "0" + hexHeight;
            }
            stringBuilder.append(hexHeight);

            int age = Integer.parseInt(appConfig.loadPhr().getAge());
            String hexAge = Integer.toHexString(age);
            if (hexAge.length() < 2) {
                hexAge = "0" + hexAge;
            }
            stringBuilder.append(hexAge);
            stringBuilder.append("01");
            System.out.println("检验结果:" + stringBuilder.toString());
            messageHandler.sendEmptyMessage(8);
            // The lower-case digits from toHexString are accepted because sendCommand upper-cases
            // before decoding.
            sendCommand("FE" + stringBuilder.toString() + Constants.checksum(Constants
                    .hexToBytes(stringBuilder.toString())));
        } catch (Exception e) {
            // Any failure while building the payload, such as a missing health record or an age
            // that is not a number, posts code 9 and sends nothing; code 8 may already be queued.
            messageHandler.sendEmptyMessage(9);
            Timber.d("发送指令有误");

        }
    }

    @Override
    protected final void onActionSelected(int menuId) {
        // The ids follow the @FMenu order: 0 closes the activity, 1 offers the measuring modes and
        // 2 opens the history tabs.
        switch (menuId) {
            case 0:
                getActivity().finish();
                break;
            case 1:
                // Offers the two measuring modes. WeightFragment1$OldWeightClickListener and $10 store the choice and
                // reinstall the start listener.
                View v = getActivity().getLayoutInflater().inflate(R.layout.weightselect, null);
                LinearLayout oldweight = (LinearLayout) v.findViewById(R.id.oldweight);
                LinearLayout newweight = (LinearLayout) v.findViewById(R.id.newweight);
                final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // Makes the mode dialog 90% opaque.
                lp.alpha = 0.9f;//透明度
                window.setAttributes(lp);
                dialog.setContentView(v);
                oldweight.setOnClickListener(new WeightFragment1$OldWeightClickListener(this, dialog));
                newweight.setOnClickListener(new WeightFragment1$NewWeightClickListener(this, dialog));
                dialog.show();
                break;
            case 2:
                showFragmentByClass(BodyIndexTabFragment.class);
                break;
        }
    }

    public void setStartClickListener() {
        startButton.setOnClickListener(new WeightFragment1$StartCheckClickListener(this));
    }

    /**
     * 开始检测
     */
    void startCheck() {
        // Resets to the pre-measurement page before any path runs. A null adapter means the device
        // has no Bluetooth, and only a toast is shown.
        startButton.setVisibility(View.INVISIBLE);
        afterLayout.setVisibility(View.GONE);
        beforeLayout.setVisibility(View.VISIBLE);
        weightLayout.setVisibility(View.INVISIBLE);
        if (bluetoothAdapter == null) {
            MyToast.toast(getActivity(),
                    "没有找到相应的蓝牙服务，您的设备可能不支持蓝牙",
                    Toast.LENGTH_SHORT);
            Timber.d("没有找到相应的蓝牙服务，您的设备可能不支持蓝牙");
        } else {
            System.out.println("=====================蓝牙可用=====");
            View dialogContentView = getActivity().getLayoutInflater().inflate(R.layout.weight_dialog_content, null);

            // Paths in order: in newWeightMode a confirmation dialog comes first. Otherwise a
            // missing record or a height under 0.1 fetches health data. Otherwise the
            // continue_weight flag in notice_<uid>, true by default, chooses between
            // WeightWarnActivity with request 109 and connecting at once.
            if (newWeightMode) {
                new BrareniaDialog.Builder(getActivity()).setIcon(R.drawable.tips)
                        .setTitle(R.string.please_confirm)
                        .setView(dialogContentView)
                        .setPositiveButton(R.string.confirm, new WeightFragment1$CheckConfirmClickListener(this))
                        .setCancelable(false).show();
            } else if (appConfig.loadPhr() == null || appConfig.loadPhr().getHeight() < 0.1) {
                NetEngine.getPhr(appConfig.getUid() + "", new WeightFragment1$PhrResponseHandler(this));
            } else {
                SharedPreferences warn = getActivity().getSharedPreferences("notice_" + appConfig.getUid(), Context.MODE_PRIVATE);
                if (warn.getBoolean("continue_weight", true)) {

                    startActivityForResult(new Intent(getActivity(), WeightWarnActivity.class), 109);
                } else {
                    new WeightFragment1$ConnectBondedThread(this).start();
                }
            }

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CustomProgressDialog.createDialog(getActivity());
        System.out.println("==================+ActivityCreated");
        preferences = getActivity().getSharedPreferences("Bluetooth", Context.MODE_PRIVATE);

        progressDialog = new ProgressDialog(getActivity());

        try {
            QueryBuilder<HealthTrack, Integer> builder = MainActivity1.getInstance().getDbHelper().getHealthTrackDao().queryBuilder();
            // Newest record first, ordered by date descending.
            healthTrack = builder.orderBy("date", false).queryForFirst();
            if (healthTrack != null) {
                lastWeight = healthTrack.getWeight();
                Log.i("aaa", "上次体重=" + lastWeight);
                lastWeightText.setText("上次体重:" + lastWeight + "kg");

                // Example: 70 kg at 1.75 gives about 22.9, in the normal band. The bands are up to
                // 18 thin, up to 25 normal, up to 32 overweight, and above 32 obese. A NaN, e.g. 0
                // over a zero height, fails every test and is shown as normal.
                float bmi = lastWeight
                        / (appConfig.loadPhr().getHeight()
                        * appConfig.loadPhr().getHeight());
                changeImage.setImageResource(R.drawable.up);
                String bmiJuice = "";

                if (bmi <= 18) {
                    bmiJuice += "您的体型偏瘦";
                } else if (bmi <= 25) {
                    bmiJuice += "您的体型正常!";
                } else if (bmi <= 32) {
                    bmiJuice += "您的体型超重";
                } else if (bmi > 32) {
                    bmiJuice += "您的体型肥胖";
                } else {
                    bmiJuice += "您的体型正常!";
                }
                bmiJuiceText.setText(bmiJuice);
            }
        } catch (SQLException e) {
            // On a query failure lastWeight stays 0, so no weight change is shown later.
            healthTrack = null;
            e.printStackTrace();
        }

        // getDefaultAdapter returns null on a device without Bluetooth; startCheck checks for
        // that.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();//本地蓝牙适配器
        // Created only after the stored-record display, which posts nothing.
        messageHandler = new WeightFragment1$MyHandler(this);//声明
        setStartClickListener();

        againButton.setOnClickListener(new WeightFragment1$CheckAgainClickListener(this));
        commitButton.setOnClickListener(new WeightFragment1$CommitClickListener(this));

    }

    /**
     * [在Activity启动后,才调用onActivityResult()]
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the Bluetooth settings screen (110) and WeightWarnActivity (109) lead to a connect
        // attempt, whatever the resultCode.
        if (requestCode == 110 || requestCode == 109) {
            new WeightFragment1$ResultConnectThread(this).start();

        }
    }

    /**
     * [Activity生命周期最后 调用]
     */
    @Override
    public void onDestroy() {
        // Sent before the socket is closed because sendCommand needs it; with no socket it does
        // nothing.
        sendCommand("FD35000000000035");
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
        // Cleanup runs before the superclass's onDestroy, while getActivity() is still used to
        // unregister.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the icon row when the device shows a software navigation bar; checked again on
        // every resume.
        if (hasNavigationBar(getActivity())) {
            iconLayout.setVisibility(View.GONE);
        } else {
            iconLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * [Activity生命周期中的 onStart]
     */
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // If the newest stored record is from the same day, it is overwritten with the new values. If
    // it is from an earlier day, the records that Utils.getFixedHealthTrackList returns are
    // created, the new record in place of today's. Otherwise the new record is inserted.
    final void saveHealthTrack() {
        HealthTrack lastTrack = null;
        QueryBuilder<HealthTrack, Integer> builder = MainActivity1.getInstance().
                getDbHelper().
                getHealthTrackDao().queryBuilder();
        try {
            // A failed query leaves lastTrack null, so the new record is inserted.
            lastTrack = builder.orderBy("date", false).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (lastTrack != null && DateUtil.isSameDay(lastTrack.getDate(), healthTrack.getDate())) {
            lastTrack.setWeight(healthTrack.getWeight());
            lastTrack.setBodyFat(healthTrack.getBodyFat());
            lastTrack.setBone(healthTrack.getBone());
            lastTrack.setMuscle(healthTrack.getMuscle());
            lastTrack.setVisceralFat(healthTrack.getVisceralFat());
            lastTrack.setBodyWater(healthTrack.getBodyWater());
            // The stored row keeps its own id and date; only the measured values and the sync flag
            // are copied.
            lastTrack.setWeightSynchronized(healthTrack.getWeightSynchronized());
            ((MainActivity1) getActivity()).getDbHelper().getHealthTrackDao().update(lastTrack);
        } else if (lastTrack != null && DateUtil.isBeforeDay(lastTrack.getDate(), healthTrack.getDate())) {
            List<HealthTrack> healthTrackList = Utils.getFixedHealthTrackList(lastTrack);
            // If the list is empty, nothing at all is saved for this measurement.
            if (!healthTrackList.isEmpty()) {
                healthTrackList.set(0, healthTrack);
                for (HealthTrack track : healthTrackList) {
                    ((MainActivity1) getActivity()).getDbHelper().getHealthTrackDao().create(track);
                }
            }

        } else {
            ((MainActivity1) getActivity()).getDbHelper().getHealthTrackDao().create(healthTrack);
        }
    }
}
