/*
 * Receives Bluetooth broadcasts for NewWeightFragment and turns the relevant ones into connection
 * steps. Every extra of every broadcast is first written to the log. A found device whose name
 * matches the scale regex posts message 2 to messageHandler, has its name and address saved in
 * prefs, and is passed to connectDevice. A later bond change of such a device to bonded starts
 * NewWeightFragment$ConnectThread, while discovery start and finish are only logged.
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

/**
 * Handles discovery and bonding events for devices whose name matches the scale regex. Devices
 * without a name are ignored.
 */
class NewWeightFragment$BluetoothScanReceiver extends BroadcastReceiver {
   private NewWeightFragment fragment;

   NewWeightFragment$BluetoothScanReceiver(NewWeightFragment fragment) {
      this.fragment = fragment;
   }

   public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      Bundle b = intent.getExtras();
      // With no extras the array is empty, so the loop body, the only place b is dereferenced,
      // never runs.
      Object[] lstName = b != null ? b.keySet().toArray() : new Object[0];

      for(int i = 0; i < lstName.length; ++i) {
         String keyName = lstName[i].toString();
         Log.e("xinxi:", String.valueOf(b.get(keyName)));
      }

      // Remembers the matched name and address for the bonded lookup in connectBluetooth, then
      // connects.
      if("android.bluetooth.device.action.FOUND".equals(action)) {
         BluetoothDevice scanDevice = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
         // String concatenation prints a missing name as "null", so this log line is reached even
         // for unnamed devices.
         Timber.d("蓝牙设备找了：" + scanDevice.getName() + scanDevice.getAddress(), new Object[0]);
         // The null check must come first, because calling matches on a null name would throw.
         if(scanDevice.getName() != null && scanDevice.getName().matches(this.fragment.getString(R.string.yym_scale_bluetooth_device_name_regex))) {
            this.fragment.messageHandler.sendEmptyMessage(2);
            // Name and address go through two separate editors, each committed synchronously,
            // before connectDevice runs.
            this.fragment.prefs.edit().putString("mybluetooth_name", scanDevice.getName()).commit();
            this.fragment.prefs.edit().putString("mybluetooth_address", scanDevice.getAddress()).commit();
            this.fragment.connectDevice(scanDevice);
         }
      }

      // Each broadcast carries one action, so at most one of these separate checks matches.
      if("android.bluetooth.adapter.action.DISCOVERY_STARTED".equals(action)) {
         Timber.d("蓝牙开始搜索", new Object[0]);
      }

      if("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
         Timber.d("蓝牙搜索完成", new Object[0]);
      }

      if("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(action)) {
         BluetoothDevice bondDevice = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
         if(bondDevice.getName() != null && bondDevice.getName().matches(this.fragment.getString(R.string.yym_scale_bluetooth_device_name_regex))) {
            // 11 is BOND_BONDING and 12 is BOND_BONDED. Reaching 12 finishes the pairing path of
            // connectDevice by starting ConnectThread.
            switch(bondDevice.getBondState()) {
            // Only the status text changes while bonding; no connection is tried yet.
            case 11:
               this.fragment.messageView.setText("正在配对");
               break;
            // This is the last case, so falling off its end leaves the switch; any other bond
            // state does nothing.
            case 12:
               this.fragment.messageView.setText("请求连接蓝牙秤");
               (new NewWeightFragment$ConnectThread(this.fragment)).start();
            }
         }
      }

   }
}
