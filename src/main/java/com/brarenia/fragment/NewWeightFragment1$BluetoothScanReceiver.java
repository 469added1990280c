/*
 * Receives Bluetooth broadcasts for NewWeightFragment1 and turns them into connection steps. Every
 * extra is logged first. A found device whose name matches the scale regex posts message 2 to the
 * fragment's handler, is recorded in prefs and is handed to connectDevice. A bond change of such a
 * device updates messageTv, and reaching bonded starts NewWeightFragment1$ConnectThread. Discovery
 * start and finish are only logged.
 */
package com.brarenia.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brarenia.diabetes.R;

import timber.log.Timber;

/**
 * Handles discovery and bond broadcasts registered in startDiscovery.
 */
class NewWeightFragment1$BluetoothScanReceiver extends BroadcastReceiver {
    private NewWeightFragment1 fragment;

    NewWeightFragment1$BluetoothScanReceiver(NewWeightFragment1 newWeightFragment1) {
        this.fragment = newWeightFragment1;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle b = intent.getExtras();
        // Null extras give an empty array, so the loop is skipped and b is never dereferenced.
        Object[] lstName = b == null ? new Object[0] : b.keySet()
                .toArray();
        for (int i = 0; i < lstName.length; i++) {
            // String.valueOf turns a null extra value into the text "null" instead of failing.
            Log.e("xinxi:", String.valueOf(b.get(lstName[i].toString())));
        }
        // Only a device whose name matches the scale-name regex is used. Its name and address are
        // saved so connectPairedDevice can reuse the bond next time.
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            // Concatenation shows a missing name as "null", so unnamed devices are still logged
            // here.
            Timber.d("蓝牙设备找了：" + device.getName() + device.getAddress());
            // The name is checked for null before matches is called, which would otherwise throw
            // on an unnamed device.
            if (device.getName() != null && device.getName()
                    .matches(this.fragment.getString(R.string.yym_scale_bluetooth_device_name_regex))) {
                this.fragment.handler.sendEmptyMessage(2);
                // Name and address use two separate editors, each committed synchronously before
                // the connection starts.
                this.fragment.prefs.edit()
                        .putString("mybluetooth_name", device.getName())
                        .commit();
                this.fragment.prefs.edit()
                        .putString("mybluetooth_address", device.getAddress())
                        .commit();
                // connectDevice cancels discovery, so the first matching device wins.
                this.fragment.connectDevice(device);
            }
        }
        // Each broadcast carries one action, so at most one of these separate checks matches.
        if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            Timber.d("蓝牙开始搜索");
        }
        if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            Timber.d("蓝牙搜索完成");
        }
        // 11 and 12 are BluetoothDevice.BOND_BONDING and BOND_BONDED. Reaching bonded opens the
        // connection that connectDevice deferred. Other states are ignored.
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            if (device.getName() != null && device.getName()
                    .matches(this.fragment.getString(R.string.yym_scale_bluetooth_device_name_regex))) {
                switch (device.getBondState()) {
                    case 11:
                        this.fragment.messageTv.setText("正在配对");
                        // Each case returns because nothing follows the switch in onReceive.
                        return;
                    case 12:
                        this.fragment.messageTv.setText("请求连接蓝牙秤");
                        new NewWeightFragment1$ConnectThread(this.fragment)
                                .start();
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
