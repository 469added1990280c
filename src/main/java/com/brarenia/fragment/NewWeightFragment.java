/*
 * Weighs the user with a Bluetooth scale and shows one result page per stored user slot. initViews
 * runs once to load ten "P<i>:<weight>" records and put the pairing target's name and address in
 * prefs. Every onResume calls initView, which rebinds the screen and may open the warning screen;
 * its result 109, like the settings result 110, leads to connectBluetooth. That starts
 * AcceptThread, then either connects a bonded scale through connectDevice and ConnectThread or
 * starts a scan. ConnectedThread reads the replies, and MyHandler turns them into UI updates on
 * the main thread. socket, acceptedSocket, running and receiverRegistered are shared between these
 * threads and the handler.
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
import java.util.Set;

import timber.log.Timber;

@FLayout(layout = R.layout.newweight)
@FTitle(titleRes = R.string.bluetooth_weighing_machine1)
@FMenu(menuIds = {1, 2}, iconIds = {R.drawable.qihuancheng_icons, R.drawable.history1}, positions = {FMenu.Position.RIGHT, FMenu.Position.RIGHT}, fragments = {android.support.v4.app.Fragment.class, android.support.v4.app.Fragment.class}, titles = {"", ""})
public class NewWeightFragment extends FakeActionBarFragment {

    ViewPager viewPager;

    ProgressBar progressBar;

    TextView messageView;

    Button commitButton;

    Button againButton;

    Button startButton;

    RelativeLayout afterLayout;

    LinearLayout beforeLayout;

    NewWeightFragment$MYViewPagerAdapter pagerAdapter;
    LayoutInflater inflater;//视图装载器
    // Last known weight: initView takes it from the newest HealthTrack entry, and the adapter then
    // overwrites it with each page's stored weight.
    float weight = 0.0f;
    BluetoothAdapter bluetoothAdapter = null;
    // Set by AcceptThread when a device connects in; closed and nulled by handler cases 4 and 5
    // and by onDestroy.
    public BluetoothSocket acceptedSocket = null;
    // The connection that sendCommand writes to and ConnectedThread reads; set by ConnectThread,
    // or copied from acceptedSocket.
    public BluetoothSocket socket = null;
    private NewWeightFragment$AcceptThread acceptThread;
    // Loop flag for both AcceptThread and ConnectedThread; set true when a ConnectedThread is
    // built and false by handler message 0.
    public boolean running = false;
    private OutputStream outputStream = null;
    NewWeightFragment$ConnectedThread connectedThread; //数据通讯线程
    // Holds hex text from ConnectedThread reads until handler case 1 can parse a whole reply.
    StringBuilder receiveBuffer = new StringBuilder("");
    BluetoothDevice device = null;
    SharedPreferences prefs = null;
    boolean receiverRegistered = false;
    // Set by onActivityResult for request 109, which arrives before the next onResume, and cleared
    // at the end of initView.
    boolean returningFromWarn = false;
    ProgressDialog progressDialog = null;
    Handler messageHandler;
    // Ten entries after initViews, indexed by page; the reply's page index selects which one case
    // 1 replaces.
    ArrayList<String> weightRecords = null;
    // Page byte of the profile command sent by ConnectThread and handler case 4.
    int currentPage = 0;
    private HealthTrack healthTrack;
    String[] weightFields;//称重记录拆分以后的字符串集合

    // Resets to the pre-measurement layout and rebuilds the listeners, adapter and handler; it
    // runs on every onResume. No Bluetooth adapter gives a toast. The resume that follows the
    // warning screen's result 109, which starts the connection, does nothing more. Otherwise a
    // profile without height is fetched first, or the warning screen opens unless
    // "continue_weight" is off.
    final void initView() {
        afterLayout.setVisibility(View.GONE);
        beforeLayout.setVisibility(View.VISIBLE);
        againButton.setOnClickListener(new NewWeightFragment$MeasureAgainClickListener(this));
        startButton.setOnClickListener(new NewWeightFragment$StartClickListener(this));
        commitButton.setOnClickListener(new NewWeightFragment$CommitClickListener(this));
        pagerAdapter = new NewWeightFragment$MYViewPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new NewWeightFragment$UserPageChangeListener(this));
        progressDialog = new ProgressDialog(getActivity());
        try {
            // Newest record by date; with none, weight keeps its earlier value.
            healthTrack = MainActivity1.getInstance().getDbHelper().getHealthTrackDao().queryBuilder().orderBy("date", false).queryForFirst();
            if (healthTrack != null) weight = healthTrack.getWeight();

        } catch (SQLException e) {
            healthTrack=null;
            e.printStackTrace();
        }
        //初始化蓝牙信息
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        // A new handler on every resume; background threads read fragment.messageHandler when they
        // post, so they use the newest one.
        messageHandler = new NewWeightFragment$MyHandler(this);

        if (bluetoothAdapter == null) {
            MyToast.toast(getActivity(), "没有找到相应的蓝牙服务，您的设备可能不支持蓝牙", Toast.LENGTH_SHORT);
            Timber.d("没有找到相应的蓝牙服务，您的设备可能不支持蓝牙");
        } else if (!returningFromWarn && (appConfig.loadPhr() == null || appConfig.loadPhr().getHeight() < 0.1)) {
            NetEngine.getPhr(appConfig.getUid() + "", new NewWeightFragment$PhrResponseHandler(this));
        } else if(!returningFromWarn && getActivity().getSharedPreferences("notice_" + appConfig.getUid(), Context.MODE_PRIVATE).getBoolean("continue_weight", true)){
            startActivityForResult(new Intent(getActivity(), WeightWarnActivity.class), 109);
        }
        // Cleared here, so only the one resume after result 109 is skipped.
        returningFromWarn = false;
    }

    //连接蓝牙
    final void connectBluetooth() {
        // Only STATE_OFF counts as off; any other state goes on to listen and connect.
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            Timber.d("蓝牙未打开，请先打开蓝牙");
            messageHandler.sendEmptyMessage(3);
        } else {
            Timber.d("蓝牙已经打开，开启服务端监听，注册和搜索");
            acceptThread = new NewWeightFragment$AcceptThread(this);
            acceptThread.start();
            //搜索已配对的设备
            boolean hasBond = false;
            System.out.println("============查找可配对设备");
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    // A bonded device matches when the stored name starts with its name and its
                    // address equals the stored address. The first match is connected and
                    // discovery is skipped.
                    if (device.getName() != null && prefs.getString("mybluetooth_name", "").startsWith(device.getName()) && prefs.getString("mybluetooth_address", "").equals(device.getAddress())) {
                        hasBond = true;
                        messageHandler.sendEmptyMessage(6);
                        connectDevice(device);
                        break;
                    }
                }
            }
            //没找到已配对的秤则开始搜索
            if (!hasBond) startDiscovery();
        }
    }

    // Registers the receiver once, restarts any scan in progress and shows the searching text.
    // Results arrive in NewWeightFragment$BluetoothScanReceiver.
    final void startDiscovery() {
        //开启广播并监听搜索结果
        IntentFilter filter = new IntentFilter();
        // Through this filter the receiver gets found devices and bond and adapter state changes.
        filter.addAction(BluetoothDevice.ACTION_FOUND);// 用BroadcastReceiver来取得搜索结果
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        if (!receiverRegistered) {
            try {
                getActivity().registerReceiver(receiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            receiverRegistered = true;

        }
        if (bluetoothAdapter.isDiscovering()) {
            Timber.d("蓝牙正在搜索并取消");
            bluetoothAdapter.cancelDiscovery();
        }
        Timber.d("蓝牙开始搜索");
        bluetoothAdapter.startDiscovery();
        // Message 2 shows the progress bar and the searching text.
        messageHandler.sendEmptyMessage(2);
    }


    @Override
    protected final void initViews() {
        inflater = getActivity().getLayoutInflater();
        prefs = getActivity().getSharedPreferences("Bluetooth", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Written on every initViews, so any other stored name and address is replaced before
        // connectBluetooth compares them.
        editor.putString("mybluetooth_name", "Electronic Scale");
        editor.putString("mybluetooth_address", "8C:DE:52:36:F1:39");
        editor.commit();
        weightRecords = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            // A slot never weighed reads "P3:0.0", since the default is 0; the adapter writes the
            // "P" + position key after each reading.
            weightRecords.add("P" + i + ":" + prefs.getFloat("P" + i, 0f));
        }

    }

    public final void connectDevice(BluetoothDevice foundDevice) {

        // Looks the device up again by address; this.device is what ConnectThread connects to.
        device = bluetoothAdapter.getRemoteDevice(foundDevice.getAddress());
        // Discovery is stopped before bonding or connecting.
        bluetoothAdapter.cancelDiscovery();
        // An unbonded device is only paired here, with PIN "0000"; no ConnectThread is started in
        // this branch.
        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
            try {
                Timber.d("没有与蓝牙秤配对，默认输入pin码");
                ClsUtils.setPin(device.getClass(), device, "0000");
                ClsUtils.createBond(device.getClass(), device);

            } catch (Exception e) {
                Timber.d("setPiN failed!");
                e.printStackTrace();
            }

        } else {
            Timber.d("已经与蓝牙秤配对");
            new NewWeightFragment$ConnectThread(this).start();

        }
    }


    public final void sendCommand(String commands) {
        byte[] ff = null;
        // Does nothing without a socket; the output stream is fetched again on each call.
        if (socket != null) {
            try {
                outputStream = socket.getOutputStream();
            } catch (IOException e) {
                Toast.makeText(getActivity(), " Output stream creation failed.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Two hex digits make one byte: "FD" gives 15 << 4 | 13 = 0xFD; an odd trailing digit
            // is dropped.
            if (commands != null && !commands.equals("")) {
                // 十六进制字符串转换为字节数组
                String hex = commands.toUpperCase();
                int length = hex.length() / 2;
                char[] chars = hex.toCharArray();
                ff = new byte[length];
                for (int n = 0; n < length; n++) {
                    int pos = n * 2;
                    ff[n] = (byte) ((byte) "0123456789ABCDEF".indexOf(chars[pos]) << 4 | (byte) "0123456789ABCDEF".indexOf(chars[pos + 1]));
                }
            }
            System.out.println(ff.length + "-" + ff[0]);
            try {
                outputStream.write(ff);
            } catch (IOException e) {
                Toast.makeText(getActivity(), "发送数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //广播
    BroadcastReceiver receiver = new NewWeightFragment$BluetoothScanReceiver(this);

    @Override
    protected final void onActionSelected(final int id) {
        switch (id) {
            case 2:
                showFragmentByClass(BodyIndexTabFragment.class);
                break;
            case 1:
                final View view = getActivity().getLayoutInflater().inflate(R.layout.weightselect, null);
                LinearLayout oldWeight = (LinearLayout) view.findViewById(R.id.oldweight);
                LinearLayout newWeight = (LinearLayout) view.findViewById(R.id.newweight);
                final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
                //通过Window设置透明度
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.9f;
                window.setAttributes(params);
                dialog.setContentView(view);
                oldWeight.setOnClickListener(new NewWeightFragment$OldScaleClickListener(this, dialog));
                newWeight.setOnClickListener(new NewWeightFragment$NewScaleClickListener(this, dialog));
                dialog.show();
                break;
            default:
                break;
        }

    }

    // Created when the fragment is constructed, so it posts to the looper of the constructing
    // thread.
    NewWeightFragment$MyHandler1 ringHandler = new NewWeightFragment$MyHandler1(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Both results connect whatever resultCode is; if Bluetooth is still off, message 3
            // offers the settings again.
            case 110:
                connectBluetooth();
                break;
            case 109:
               returningFromWarn = true;
               connectBluetooth();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Sent first, while socket is still open; once socket is nulled below, sendCommand would
        // send nothing.
        sendCommand("FD35000000000035");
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
            // cancel closes the server socket, which ends a blocked accept with an IOException and
            // so ends AcceptThread.
            if (acceptThread != null) {
                acceptThread.cancel();
            }

            if (receiverRegistered) {
                try {
                    getActivity().unregisterReceiver(receiver);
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
        System.out.println("newWeightFragment 的父Fragment是" + getParentFragment());

        // initView runs on every resume, so the listeners, adapter, handler and progress dialog
        // are rebuilt each time.
        initView();
    }
}
