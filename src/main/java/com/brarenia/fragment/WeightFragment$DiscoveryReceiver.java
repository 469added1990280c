/*
 * Reacts to Bluetooth broadcasts for WeightFragment. A found device whose name matches the scale
 * regex is saved to preferences and passed to connectDevice. A bond change for a matching device
 * updates the message text, and once bonded it starts WeightFragment$ConnectThread. Discovery
 * start and finish are only logged, and every extra is logged first.
 */
package com.brarenia.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brarenia.diabetes.R;

import timber.log.Timber;

class WeightFragment$DiscoveryReceiver extends BroadcastReceiver
{

    private WeightFragment fragment;

    WeightFragment$DiscoveryReceiver(WeightFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        System.out.println("=================================接受到广播");
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        // Extras can be null, in which case no keys are logged.
        Object[] keys = extras != null ? extras.keySet().toArray() : new Object[0];
        // 显示所有收到的消息
        for (int i = 0; i < keys.length; i++)
        {
            String keyName = keys[i].toString();
            Log.e("xinxi:", String.valueOf(extras.get(keyName)));
        }
        if ("android.bluetooth.device.action.FOUND".equals(action))
        {
            BluetoothDevice foundDevice = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            Timber.d("蓝牙设备找了：" + foundDevice.getName());
            // Devices with no name are skipped. String.matches needs the whole name to match the
            // regex from the string resource.
            if ((null != foundDevice.getName()) && (foundDevice.getName().matches(this.fragment.getString(R.string.yym_scale_bluetooth_device_name_regex))))
            {
                // Message 2 goes to the fragment's handler before the device details are saved and
                // the connection starts.
                this.fragment.handler.sendEmptyMessage(2);
                // Name and address are saved through two separate edits, each committed
                // synchronously before connectDevice runs.
                this.fragment.preferences.edit().putString("mybluetooth_name", foundDevice.getName()).commit();
                this.fragment.preferences.edit().putString("mybluetooth_address", foundDevice.getAddress()).commit();
                this.fragment.connectDevice(foundDevice);
            }
        }
        if ("android.bluetooth.adapter.action.DISCOVERY_STARTED".equals(action))
            Timber.d("蓝牙开始搜索");
        if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action))
            Timber.d("蓝牙搜索完成");
        if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(action))
        {
            Timber.d("蓝牙搜索状态改变");
            BluetoothDevice bondDevice = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            // The same name regex as discovery decides which bond changes apply, so other devices'
            // pairing is ignored.
            if (bondDevice.getName() != null && bondDevice.getName().matches(this.fragment.getString(R.string.yym_scale_bluetooth_device_name_regex)))
            {
                // Only bonding and bonded states act. Any other state falls to default and does
                // nothing.
                switch (bondDevice.getBondState())
                {
                    case BluetoothDevice.BOND_BONDING:
                        this.fragment.messageText.setText("正在配对");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        this.fragment.messageText.setText("请求连接蓝牙秤");
                        // The connection after bonding runs on its own thread rather than inside
                        // the receiver.
                        new WeightFragment$ConnectThread(fragment).start();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
