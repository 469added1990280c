package com.brarenia.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.brarenia.diabetes.R;

import java.util.Set;

import timber.log.Timber;

/**
 * startLeScan and stopLeScan belong to the deprecated LeScanCallback scan API.
 */
@SuppressWarnings("deprecation")
public class DeviceScanActivity extends Activity {
	private Handler handler;
	/**
	 * true代表正在扫描. false代表不扫描.
	 */
	boolean scanning;
	BluetoothAdapter bluetoothAdapter;
	BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi,
				byte[] scanRecord) {
			// Scan callbacks can arrive off the UI thread. Checking scanning and calling finish
			// are moved onto it.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Timber.d("扫描到：%s", device.getName());
					// Name filter for Heartrate, Pebble and MIO GLOBAL devices. The null check
					// skips devices that don't advertise a name.
					if (device.getName() != null && (device.getName().contains("Heartrate")
							|| device.getName().contains("Pebble") || device.getName().contains("MIO GLOBAL")))  {
						// The launching intent is reused as the result, so the caller gets its own
						// extras back plus "name" and "address".
						Intent retIntent = getIntent();
						retIntent.putExtra("name", device.getName());
						retIntent.putExtra("address", device.getAddress());
						setResult(RESULT_OK, retIntent);
						// The scan is stopped only if it is still running. The 30 s timeout may
						// already have stopped it.
						if (scanning) {
							bluetoothAdapter.stopLeScan(leScanCallback);
							scanning = false;
						}
						finish();
					}
				}
			});
		}
	};

	/**
	 * true starts an LE scan and schedules an automatic stop after 30000 ms (30 s). false stops
	 * the scan right away.
	 */
	private void scanLeDevice(final boolean enable) {
		if (enable) {
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					scanning = false;
					bluetoothAdapter.stopLeScan(leScanCallback);
				}
			}, 30000);
			scanning = true;
			bluetoothAdapter.startLeScan(leScanCallback);
		} else {
			scanning = false;
			bluetoothAdapter.stopLeScan(leScanCallback);
		}
	}

	/**
	 * Called when the activity is first created.
	 * 
	 * @param savedInstanceState
	 *            If the activity is being re-initialized after previously being
	 *            shut down then this Bundle contains the data it most recently
	 *            supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it
	 *            is null.</b>
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		handler = new Handler();
		// Use this check to determine whether BLE is supported on the device.
		// Then you can
		// selectively disable BLE-related features.
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			this.finish();
		}

		// Initializes a Bluetooth adapter. For API level 18 and above, get a
		// reference to
		// BluetoothAdapter through BluetoothManager.
		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();

		// Checks if Bluetooth is supported on the device.
		if (bluetoothAdapter == null) {
			this.finish();
			return;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Scanning stops whenever the activity leaves the foreground. onResume starts it again.
		scanLeDevice(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!bluetoothAdapter.isEnabled()) {
			if (!bluetoothAdapter.isEnabled()) {
				Intent enableBtIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				// Asks the user to turn Bluetooth on, with request code 1. Code below runs
				// straight away without waiting for the answer.
				startActivityForResult(enableBtIntent, 1);
			}
		}
		Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
		if (bondedDevices.size() > 0) {
			for (BluetoothDevice device : bondedDevices) {
				// Bonded devices only match Heartrate or Pebble, not MIO GLOBAL. The result
				// carries "address" but not "name".
				if (device.getName() != null && (device.getName().contains("Heartrate")
						|| device.getName().contains("Pebble"))) {
					// Cancel discovery because it's costly and we're about to
					// connect
					bluetoothAdapter.cancelDiscovery();
					Intent intent = new Intent();
					intent.putExtra("address", device.getAddress());
					// Set result and finish this Activity
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		}
		// The LE scan starts on every resume, even after a bonded match has called finish().
		scanLeDevice(true);
	}
}
