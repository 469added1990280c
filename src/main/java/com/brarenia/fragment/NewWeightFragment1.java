/*
 * Screen for taking a Bluetooth body-scale reading for one of ten accounts. Each onResume runs
 * initView, which wires the buttons and pager, loads the latest stored weight, and then either
 * fetches the PHR or opens the warning screen. Results come back through onActivityResult, which
 * calls connectPairedDevice. That method starts an AcceptThread listener, then connects to a
 * bonded device that matches the saved name and address, or starts discovery with
 * bluetoothReceiver registered. The threads and both handlers share this object's sockets, running
 * flag, buffer and account list. onDestroy sends a stop command and closes the sockets, listener
 * and receiver.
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
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.brarenia.util.MyToast;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import timber.log.Timber;

/**
 * Layout, title and two right-side menu items. Menu ids 1 and 2 are handled in onActionSelected, not
 * through the fragments listed here.
 */
@FLayout(layout = R.layout.newweight)
@FTitle(titleRes = R.string.bluetooth_weighing_machine1)
@FMenu(  menuIds = {1,2},titles = {"",""}, iconIds = {R.drawable.qihuancheng_icons, R.drawable.history1},positions = { FMenu.Position.RIGHT, FMenu.Position.RIGHT},fragments = {Fragment.class,Fragment.class} )
public class NewWeightFragment1 extends FakeActionBarFragment {
    ViewPager viewPager;// viewpager
    ProgressBar progressBar;
    TextView messageTv;// 测量状态描述
    Button commitBtn;
    Button againBtn;
    Button startBtn;
    RelativeLayout afterLayout;
    LinearLayout beforeLayout;


    // Set from the newest HealthTrack in initView, then overwritten by the adapter for each page
    // it builds.
    float lastWeight = 0.0f;
    BluetoothAdapter bluetoothAdapter = null;// 蓝牙适配器

    // acceptedSocket is filled only by AcceptThread. socket is the link used for both reads and
    // writes, whichever thread opened it.
    public BluetoothSocket acceptedSocket = null;
    public BluetoothSocket socket = null;
    // This is also the loop condition of AcceptThread and ConnectedThread. Message 0 clears it,
    // and creating a ConnectedThread sets it again.
    public boolean running = false;// 是否进行数据发送
    private OutputStream outputStream = null;// 发送计量模式
    // Holds hex text across chunks until MyHandler case 1 has a full frame.
    StringBuilder receivedBuffer = new StringBuilder("");
    private NewWeightFragment1$AcceptThread acceptThread;
    BluetoothDevice bluetoothDevice = null;
    NewWeightFragment1$ConnectedThread connectedThread;
    SharedPreferences prefs = null;
    // Guards against registering or unregistering twice. It is set to true even when
    // registerReceiver threw.
    boolean receiverRegistered = false;
    // Set by onActivityResult for request 109, and read and cleared by the next initView.
    boolean returningFromWarn = false;
    private HealthTrack healthTrack;
    String[] splitData;

    ProgressDialog progressDialog = null;

    // Entries have the form "P<i>:<weight>", with ":<reading>" appended once MyHandler stores a
    // reading.
    ArrayList<String> accountWeights = null;// 存储多个账户数据

    NewWeightFragment1$MYViewPagerAdapter pagerAdapter;
    // Account index put into the user command. It must stay within 0 to 9 so that "0"+page gives
    // two hex digits.
    int currentPage = 0;
    LayoutInflater inflater;// 填充器

    // Runs on every resume, so the listeners, adapter, handler and progress dialog are created
    // again each time.
    final void initView() {
        afterLayout.setVisibility(View.GONE);
        beforeLayout.setVisibility(View.VISIBLE);
        againBtn.setOnClickListener(new NewWeightFragment1$MeasureAgainClickListener(this));
        startBtn.setOnClickListener(new NewWeightFragment1$StartClickListener(this));

        commitBtn.setOnClickListener(new NewWeightFragment1$CommitClickListener(this));
        pagerAdapter = new NewWeightFragment1$MYViewPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new NewWeightFragment1$UserPageChangeListener(this));
        progressDialog = new ProgressDialog(getActivity());

        try {
            // Sorted by date descending, so the first row is the newest record.
            healthTrack = MainActivity1.getInstance().getDbHelper().getHealthTrackDao().queryBuilder().orderBy("date", false).queryForFirst();
            if (healthTrack != null) {
                lastWeight = healthTrack.getWeight();
            }
        } catch (SQLException e) {
            healthTrack = null;
            e.printStackTrace();
        }
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // 实例化Handler
        handler = new NewWeightFragment1$MyHandler(this);

        if (bluetoothAdapter == null) {
            MyToast.toast(getActivity(), "没有找到相应的蓝牙服务，您的设备可能不支持蓝牙", Toast.LENGTH_SHORT);
            Timber.d("没有找到相应的蓝牙服务，您的设备可能不支持蓝牙");
        } else {
            // With no PHR or a height under 0.1, the PHR is fetched first. The fetch callback then
            // opens the warning screen itself. Neither happens on the resume after its result.
            if (!returningFromWarn && (appConfig.loadPhr() == null || appConfig.loadPhr().getHeight() < 0.1)) {
                NetEngine.getPhr(appConfig.getUid() + "", new NewWeightFragment1$PhrResponseHandler(this));
            } else {
                if (!returningFromWarn && getActivity().getSharedPreferences("notice_" + appConfig.getUid(), Context.MODE_PRIVATE).getBoolean("continue_weight", true)) {
                    Intent intent = new Intent(getActivity(), WeightWarnActivity.class);
                    startActivityForResult(intent, 109);
                }
            }
        }
        returningFromWarn = false;

    }

    /**
     * 向体重秤发送指定账户的用户信息指令
     */
    void sendUserCommand(int account) {
        try {
            // Body is account, sex, 00, height in cm, age, 01, each as two-digit hex padded on the
            // left. For example, account 0, woman, 1.60 m, age 9 gives "000000a00901".
            StringBuilder sbCommand = new StringBuilder("");
            sbCommand.append("0" + account);
            // 性别
            if (appConfig.loadPhr().getSex().equals("man")) {
                sbCommand.append("01");
            } else {
                sbCommand.append("00");
            }
            sbCommand.append("00");
            // 身高
            int height = (int) (appConfig.loadPhr().getHeight() * 100.0f);
            System.out.println("身高:" + height);
            String heightStr = Integer.toHexString(height);
            sbCommand.append(heightStr.length() < 2 ? "0" + heightStr : heightStr);
            // 年龄
            String age = Integer.toHexString(Integer.parseInt(appConfig.loadPhr().getAge()));
            sbCommand.append(age.length() < 2 ? "0" + age : age);
            sbCommand.append("01");
            System.out.println("检验结果:" + sbCommand.toString());
            handler.sendEmptyMessage(8);// 正在获取数据
            sendHexCommand("FE" + sbCommand.toString()
                    + Constants.checksum(Constants.hexToBytes(sbCommand.toString())));
        } catch (Exception e) {
            handler.sendEmptyMessage(9);// 请先获取Phr数据
            Timber.d("发送指令有误");
        }
    }

    /**
     * 连接已经配对的设备
     */
    final void connectPairedDevice() {
        /**** 打开蓝牙 */
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            Timber.d("蓝牙未打开，请先打开蓝牙");
            handler.sendEmptyMessage(3);
        } else {
            Timber.d("蓝牙已经打开，开启服务端监听，注册和搜索");
            /*** 启用服务端接受 */
            acceptThread = new NewWeightFragment1$AcceptThread(this);
            // The listener starts before the outgoing attempt, so the scale can connect from
            // either side. Each call replaces the thread held in acceptThread.
            acceptThread.start();

            /*** 与设备建立配对连接 */
            System.out.println("============查找可配对设备");
            Set<BluetoothDevice> device = bluetoothAdapter.getBondedDevices();
            boolean isAlreadyConnect = false;
            if (device.size() > 0) { // 存在已经配对过的设备
                for (Iterator<BluetoothDevice> it = device.iterator(); it
                        .hasNext(); ) {
                    BluetoothDevice btd = it.next();
                    // Only the first bonded device that matches both saved preferences is used.
                    if (btd.getName() != null && prefs.getString("mybluetooth_name", "").startsWith(btd.getName()) && prefs.getString("mybluetooth_address", "").equals(btd.getAddress())) {
                        handler.sendEmptyMessage(6);
                        isAlreadyConnect = true;
                        connectDevice(btd);
                        break;
                    }
                }
            }
            if (!isAlreadyConnect) {
                startDiscovery();
            }
        }
    }

    final void startDiscovery() {
        IntentFilter filter = new IntentFilter();

        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        /** 注册广播 */
        if (!receiverRegistered) {
            try {
                getActivity().registerReceiver(bluetoothReceiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            receiverRegistered = true;
        }

        /*** 启动搜索 */
        if (bluetoothAdapter.isDiscovering()) {
            Timber.d("蓝牙正在搜索并取消");
            bluetoothAdapter.cancelDiscovery();
        }
        Timber.d("蓝牙开始搜索");
        bluetoothAdapter.startDiscovery();
        handler.sendEmptyMessage(2);// 蓝牙搜索开启
    }

    /*** 广播 */
    BroadcastReceiver bluetoothReceiver = new NewWeightFragment1$BluetoothScanReceiver(this);

    // Created once per fragment instance, unlike handler, which initView replaces.
    NewWeightFragment1$MyHandler1 handler1 = new NewWeightFragment1$MyHandler1(this);

    @Override
    protected final void initViews() {
        inflater = getActivity().getLayoutInflater();
        prefs = getActivity().getSharedPreferences("Bluetooth", Context.MODE_PRIVATE);
        accountWeights = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            // With no saved value, an entry starts as "P3:0.0" and has no reading attached.
            accountWeights.add("P" + i + ":" + prefs.getFloat("P" + i, 0f));

        }
    }

    @Override
    final protected void onActionSelected(int menuId) {
        switch (menuId) {
            case 1:
                View view = getActivity().getLayoutInflater().inflate(R.layout.weightselect, null);
                LinearLayout oldWeight = (LinearLayout) view.findViewById(R.id.oldweight);
                LinearLayout newWeight = (LinearLayout) view.findViewById(R.id.newweight);
                Dialog dialog = new Dialog(getActivity(), R.style.dialog);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // The selection dialog is drawn at 90% opacity.
                lp.alpha = 0.9f;
                window.setAttributes(lp);
                dialog.setContentView(view);
                oldWeight.setOnClickListener(new NewWeightFragment1$OldScaleClickListener(this, dialog));
                newWeight.setOnClickListener(new NewWeightFragment1$NewScaleClickListener(this, dialog));
                dialog.show();
                break;
            case 2:
                replaceFragmentByClass(BodyIndexTabFragment.class, false);
                break;


        }
    }


    Handler handler;

    /**
     * 连接设备
     *
     * @param device
     */
    public final void connectDevice(BluetoothDevice device) {
        // Looks the device up again by address from this adapter, then stops the scan before any
        // connect or pairing.
        bluetoothDevice = bluetoothAdapter.getRemoteDevice(device.getAddress());
        // 停止搜索服务
        bluetoothAdapter.cancelDiscovery();
        // 判断是否配对
        if (bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
            // 尚未配对，先配对
            try {
                Timber.d("没有与蓝牙秤配对，默认输入pin码");
                // This branch only starts pairing with PIN "0000"; no ConnectThread is started
                // here.
                ClsUtils.setPin(bluetoothDevice.getClass(), bluetoothDevice, "0000");
                ClsUtils.createBond(bluetoothDevice.getClass(), bluetoothDevice);
            } catch (Exception e) {
                Timber.d("setPiN failed!");
                e.printStackTrace();
            }
        } else {
            Timber.d("已经与蓝牙秤配对");
            // The blocking connect runs on a worker thread instead of the main thread.
            NewWeightFragment1$ConnectThread connect = new NewWeightFragment1$ConnectThread(this);
            connect.start();
        }
    }

    /*** 发送16进制的字符串指令 */
    public final void sendHexCommand(String hexCommand) {
        // With no socket, the command is dropped without any message. The output stream is fetched
        // again on each call.
        if (socket != null) {
            try {
                outputStream = socket.getOutputStream();
            } catch (IOException e) {
                Toast.makeText(getActivity(), " Output stream creation failed.",
                        Toast.LENGTH_SHORT).show();
                return;
            }

            byte[] hexCode = hexStringToByteArray(hexCommand);
            System.out.println(hexCode.length + "-" + hexCode[0]);
            try {
                outputStream.write(hexCode);
            } catch (IOException e) {
                Toast.makeText(getActivity(), "发送数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Each pair of digits becomes one byte. For example, "FE02" gives {0xFE, 0x02}, because F=15
    // and E=14 make (15<<4)|14. A trailing odd digit is ignored, and null or empty input returns
    // null.
    private byte[] hexStringToByteArray(String s) {
        if (s != null && !s.equals("")) {
            String source = "0123456789ABCDEF";
            s = s.toUpperCase();
            int length = s.length() / 2;
            char[] hexChars = s.toCharArray();
            byte[] d = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int posOne = (byte) source.indexOf(hexChars[pos]);
                int posTwo = (byte) source.indexOf(hexChars[pos + 1]);
                d[i] = (byte) ((posOne << 4) | posTwo);
            }
            return d;
        } else {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 110 comes from the Bluetooth settings and 109 from the warning screen. Both lead to
        // connectPairedDevice whatever the resultCode.
        if (requestCode == 110 || requestCode == 109) {
            // onActivityResult runs before onResume, so the initView that follows sees this flag
            // and skips the PHR and warning checks.
            returningFromWarn = requestCode == 109;
            connectPairedDevice();
        }
    }

    @Override
    public void onDestroy() {
        // Sent before the sockets are closed, because sendHexCommand needs socket.
        sendHexCommand("FD35000000000035");
        try {
            if (acceptedSocket != null) {
                try {
                    acceptedSocket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                acceptedSocket = null;
            }
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                socket = null;
            }
            // 中断acceptsocket

            if (acceptThread != null) {
                // Ends a blocked accept in the listener thread.
                acceptThread.closeServerSocket();
            }

            if (receiverRegistered) {
                try {
                    getActivity().unregisterReceiver(bluetoothReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                receiverRegistered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "最后的bug");
        }
        Timber.d("界面关闭了");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("newWeightFragment 的父Fragment是"+getParentFragment());
        initView();
    }

}
