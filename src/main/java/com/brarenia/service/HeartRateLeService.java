/*
 * Runs one strap connection in stages: startScan begins a filtered scan, the first result stops it
 * and calls connect(), and the GATT callback discovers services, subscribes to the measurement and
 * passes each decoded rate to addHeartRate. The gatt and scanner fields hold the live connection
 * and scan so stop() can release both. Each stage change is broadcast locally so screens can
 * follow it.
 */
package com.brarenia.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Collections;
import java.util.UUID;

/**
 * Heart rate from a Bluetooth LE strap with the standard Heart Rate service: start() scans for
 * the first strap, connects, and turns on notifications of the measurement characteristic; every
 * measurement goes to addHeartRate. State 1 is scanning or connecting, 2 receiving, 0 stopped;
 * the base timer counts the seconds in state 2.
 */
public class HeartRateLeService extends HeartRateService {

	/**
	 * Standard Bluetooth SIG numbers on the Bluetooth base UUID: 0x180D Heart Rate service, 0x2A37
	 * Heart Rate Measurement, 0x2902 Client Characteristic Configuration.
	 */
	private static final UUID HEART_RATE_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
	private static final UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
	private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private BluetoothGatt gatt;
	private BluetoothLeScanner scanner;

	private final ScanCallback scanCallback = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			// Stopped before connecting so further results of the same scan do not open a second
			// connection.
			stopScan();
			announce("AVAILABLE_DEVICE_FOUND");
			connect(result.getDevice());
		}
	};

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				announce("CONNECTED");
				g.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				g.close();
				// Clears the field only when the callback belongs to the current connection, so a
				// late disconnect of an older one leaves a newer gatt in place.
				if (gatt == g) {
					gatt = null;
				}
				state = 0;
				announce("DISCONNECTED");
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			BluetoothGattService service = g.getService(HEART_RATE_SERVICE);
			// A device without the service or the characteristic gets no subscription, and state
			// stays 1.
			if (service == null) {
				return;
			}
			BluetoothGattCharacteristic measurement = service.getCharacteristic(HEART_RATE_MEASUREMENT);
			if (measurement == null) {
				return;
			}
			// Enabling this locally only routes notifications to onCharacteristicChanged; the
			// strap starts sending once the descriptor holds ENABLE_NOTIFICATION_VALUE.
			g.setCharacteristicNotification(measurement, true);
			BluetoothGattDescriptor descriptor = measurement.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
			if (descriptor != null) {
				descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				g.writeDescriptor(descriptor);
			}
			state = 2;
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
			// flag bit 0 tells whether the rate is one byte or two
			int flags = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
			// Example: flags 0x00 with bytes 00 48 reads UINT8 72 bpm; flags 0x01 with 01 48 00
			// reads the little-endian UINT16 at offset 1, also 72. getIntValue gives null when the
			// value is too short, and that packet is dropped.
			int format = (flags & 0x01) != 0 ? BluetoothGattCharacteristic.FORMAT_UINT16
					: BluetoothGattCharacteristic.FORMAT_UINT8;
			Integer rate = characteristic.getIntValue(format, 1);
			if (rate != null) {
				addHeartRate(rate);
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// heartRateSeconds starts at 0 for each instance; timerTask runs at once and then every
		// 1000 ms until onDestroy cancels the timer.
		heartRateSeconds = 0;
		timer.schedule(timerTask, 0, 1000);
		registerReceiver(requestReceiver, new IntentFilter("com.brarenia.HeartRate.ACTION_REQUEST_ALL"));
	}

	@Override
	public void onDestroy() {
		stop();
		timer.cancel();
		unregisterReceiver(requestReceiver);
		super.onDestroy();
	}

	@Override
	public boolean initialize() {
		BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = manager == null ? null : manager.getAdapter();
		// False both without an adapter and with Bluetooth off; in the second case
		// bluetoothAdapter stays set, so a later start() skips initialize and startScan returns at
		// the null scanner.
		return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
	}

	@Override
	public synchronized void start() {
		if (bluetoothAdapter == null && !initialize()) {
			return;
		}
		startScan();
	}

	/**
	 * Looks for a strap that advertises the Heart Rate service.
	 */
	public void startScan() {
		scanner = bluetoothAdapter.getBluetoothLeScanner();
		if (scanner == null) {
			return;
		}
		state = 1;
		announce("SCANNING");
		ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(HEART_RATE_SERVICE)).build();
		scanner.startScan(Collections.singletonList(filter), new ScanSettings.Builder().build(), scanCallback);
	}

	private void stopScan() {
		if (scanner != null) {
			scanner.stopScan(scanCallback);
			scanner = null;
		}
	}

	public void connect(BluetoothDevice device) {
		state = 1;
		announce("CONNECTING");
		// autoConnect false makes a direct attempt; the handle is kept so stop() can close it even
		// before the connected callback.
		gatt = device.connectGatt(this, false, gattCallback);
	}

	/** Tells the screens (HeartRateFragment, AddSensor) the strap's state: com.brarenia.bluetooth.le.ACTION_<what>. */
	private void announce(String what) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.brarenia.bluetooth.le.ACTION_" + what));
	}

	@Override
	public synchronized void stop() {
		stopScan();
		// Disconnect and close happen together here, so state is set directly rather than through
		// the disconnect callback.
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
			gatt = null;
		}
		state = 0;
	}
}
