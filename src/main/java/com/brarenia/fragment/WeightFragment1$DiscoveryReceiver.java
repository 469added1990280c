/*
 * Handles Bluetooth broadcasts for the scale connection, logging every extra first and then acting
 * on four actions. A found device or a bond change counts only when its name matches the regex in
 * the yym_scale_bluetooth_device_name_regex string resource. A matching found device is saved to
 * the fragment's preferences and then connected through connectDevice. A matching bond change
 * updates the message text and, once the device is bonded, starts WeightFragment1$ConnectThread.
 * Discovery start and finish are only logged.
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

class WeightFragment1$DiscoveryReceiver extends BroadcastReceiver {
    private WeightFragment1 fragment;

    WeightFragment1$DiscoveryReceiver(WeightFragment1 weightFragment1) {
        this.fragment = weightFragment1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("=================================接受到广播");
        String action = intent.getAction();//获取进行操作的字符串

        Bundle bundle = intent.getExtras();//bundle可用于传递键值对，
        // A broadcast with no extras gives an empty array, so the logging loop is skipped rather
        // than reading from a null bundle.
        Object messages[] = bundle == null ? new Object[0] : bundle.keySet().toArray();
        for (int i = 0; i < messages.length; i++) {
            Log.e("xinxi:", String.valueOf(bundle.get(messages[i].toString())));
        }


        // 当寻找到新设备时
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // 从intent中获取设备对象
            BluetoothDevice device = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // 更新消息
            Timber.d("蓝牙设备找了：" + device.getName());
            // 检测设备名称是否符合要求
            if (device.getName() != null
                    && device.getName().matches(fragment.getString(R.string.yym_scale_bluetooth_device_name_regex))) {
                // The fragment's handler receives message 2 before the device is saved and
                // connected.
                fragment.messageHandler.sendEmptyMessage(2);
                // Name and address go under two preference keys, each through its own editor and
                // commit, so both are written before connectDevice runs.
                fragment.preferences.edit().putString("mybluetooth_name", device.getName()).commit();
                fragment.preferences.edit().putString("mybluetooth_address", device.getAddress()).commit();
                fragment.connectDevice(device);
            }
        }

        // 当设备搜索开始时
        if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            Timber.d("蓝牙开始搜索");
        }
        // 当设备搜索结束时
        if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            Timber.d("蓝牙搜索完成");
        }
        // 当设备配对状态更改时
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            Timber.d("蓝牙搜索状态改变");
            // 从intent获取设备对象
            BluetoothDevice device = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // 如果满足设备命名规则
            if (device.getName() != null
                    && device.getName().matches(fragment.getString(R.string.yym_scale_bluetooth_device_name_regex))) {
                // 获取设备当前状态
                int state = device.getBondState();
                // 根据不同的状态分部处理
                switch (state) {
                    // 正在配对
                    case BluetoothDevice.BOND_BONDING:
                        fragment.messageText.setText("正在配对");
                        break;
                    // 已经创建配对
                    case BluetoothDevice.BOND_BONDED:
                        fragment.messageText.setText("请求连接蓝牙秤");
                        // 开启连接线程，连接蓝牙设备
                        new WeightFragment1$ConnectThread(fragment).start();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
