package com.brarenia.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.brarenia.bluetooth.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Measures blood pressure with a Bluetooth cuff ("Bluetooth BP", serial port profile). The bound
 * client gets, through the handler it sets: what 8 with arg1 the state (1 connecting, 2
 * connected, 3 searching, 4 bonding, 5 no Bluetooth, 6 turning Bluetooth on) and what 7 with obj
 * each packet read (0xFD 0xFD then FB = pressure while pumping, FC = systolic, diastolic, pulse,
 * FD = error, also handed over when the connection fails). Once connected it sends the cuff's
 * start command.
 */
public class BloodPressureService extends Service {

	public static final int MESSAGE_READ = 7;
	public static final int MESSAGE_STATE_CHANGE = 8;
	static final String DEVICE_NAME = "Bluetooth BP";
	private static final byte[] START_COMMAND = { (byte) 0xFD, (byte) 0xFD, (byte) 0xFA, 0x05, 0x0D, 0x0A };
	// The cuff's error frame, handed to the client when connecting, writing or reading fails.
	private static final byte[] ERROR_FRAME = { (byte) 0xFD, (byte) 0xFD, (byte) 0xFD, 0x00, 0x0D, 0x0A };

	private final IBinder binder = new LocalBinder();
	private BluetoothAdapter bluetoothAdapter;
	private Handler handler;
	private BluetoothSocket socket;
	private boolean receiverRegistered;

	public class LocalBinder extends Binder {
		public BloodPressureService getService() {
			return BloodPressureService.this;
		}
	}

	/**
	 * The service class that measures on this device.
	 */
	public static Class<?> getServiceClass(Context context) {
		return BloodPressureService.class;
	}

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
					search();
				}
			} else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (device != null && DEVICE_NAME.equals(device.getName())) {
					bluetoothAdapter.cancelDiscovery();
					connect(device);
				}
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		stopMeasurement();
		super.onDestroy();
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	private void setState(int state) {
		if (handler != null) {
			handler.obtainMessage(MESSAGE_STATE_CHANGE, state, 0).sendToTarget();
		}
	}

	/**
	 * Turns Bluetooth on if needed, finds the cuff (bonded first, else by discovery) and connects.
	 */
	public void startIfReady() {
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
			setState(5);
			return;
		}
		IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		registerReceiver(receiver, filter);
		receiverRegistered = true;
		if (!bluetoothAdapter.isEnabled()) {
			setState(6);
			bluetoothAdapter.enable();
		} else {
			search();
		}
	}

	private void search() {
		for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
			if (DEVICE_NAME.equals(device.getName())) {
				connect(device);
				return;
			}
		}
		setState(3);
		bluetoothAdapter.startDiscovery();
	}

	private void connect(final BluetoothDevice device) {
		setState(device.getBondState() == BluetoothDevice.BOND_BONDED ? 1 : 4);
		new Thread() {
			@Override
			public void run() {
				try {
					BluetoothSocket s = device.createRfcommSocketToServiceRecord(Constants.SPP_UUID);
					synchronized (BloodPressureService.this) {
						socket = s;
					}
					s.connect();
					setState(2);
					s.getOutputStream().write(START_COMMAND);
					read(s.getInputStream());
				} catch (IOException e) {
					e.printStackTrace();
					// A socket closed by stopMeasurement is already cleared; any other failure ends
					// the measurement.
					synchronized (BloodPressureService.this) {
						if (socket != null && handler != null) {
							handler.obtainMessage(MESSAGE_READ, ERROR_FRAME).sendToTarget();
						}
					}
				}
			}
		}.start();
	}

	/**
	 * Packets end with 0x0D 0x0A; each goes to the handler with its end bytes.
	 */
	private void read(InputStream in) throws IOException {
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		int previous = -1;
		int b;
		while ((b = in.read()) != -1) {
			packet.write(b);
			if (previous == 0x0D && b == 0x0A) {
				if (handler != null) {
					handler.obtainMessage(MESSAGE_READ, packet.toByteArray()).sendToTarget();
				}
				packet.reset();
			}
			previous = b;
		}
	}

	public void stopMeasurement() {
		if (receiverRegistered) {
			unregisterReceiver(receiver);
			receiverRegistered = false;
		}
		if (bluetoothAdapter != null) {
			bluetoothAdapter.cancelDiscovery();
		}
		synchronized (this) {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				socket = null;
			}
		}
	}
}
