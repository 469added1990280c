/*
 * Discovers nearby Bluetooth devices with classic discovery, lists them, and records a tapped one
 * against the sport passed in the palName extra. Two receivers share this activity's fields.
 * foundReceiver is registered with the system and fills devices and the status text. stateReceiver
 * is registered with LocalBroadcastManager and reacts to app-wide connection actions. Discovery
 * starts in onResume only when the adapter held by MainActivity1 is enabled; otherwise a dialog
 * offers to enable it. onCreate registers both receivers and onDestroy unregisters both, so the
 * two calls must stay paired.
 */
package com.brarenia.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenia.database.MyOpenHelper;
import com.brarenia.diabetes.R;

import java.util.ArrayList;

/**
 * Lists Bluetooth devices found by discovery. Tapping one stores it in selectedDevice and asks
 * MainActivity1 to connect, and the connected broadcast then records it in the sensors table under
 * sportName.
 */
public class AddSensor extends BaseActivity {

	/**
	 * Opened writable in onCreate. The connected handler reopens it before writing, then closes it
	 * and sets it to null after each write.
	 */
	SQLiteDatabase database;
	/**
	 * Holds each device at most once, because foundReceiver checks contains before adding. The
	 * list adapter reads this list directly, so rows appear in the order devices were found, and
	 * row i is index i here.
	 */
	ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
	LayoutInflater inflater;
	/**
	 * Stays null until a row is tapped, and the connected broadcast writes a sensor row only while
	 * this is set.
	 */
	BluetoothDevice selectedDevice = null;
	/**
	 * Taken from the palName extra and stored as the sportname column of rows written to the
	 * sensors table.
	 */
	String sportName;
	/**
	 * Kept in a field so the dialog's own button handlers can dismiss it.
	 */
	AlertDialog dialog = null;
	TextView msgView;
	SensorListAdapter adapter;
	private ImageView backButton;
	private ListView sensorList;
	MyOpenHelper dbHelper2;
	StringBuffer stringBuffer = new StringBuffer();

	// Actions of the connection and sensor broadcasts sent inside the app
	private static IntentFilter makeGattUpdateIntentFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction("com.brarenia.bluetooth.le.ACTION_CONNECTED");
		filter.addAction("com.brarenia.bluetooth.le.ACTION_DISCONNECTED");
		filter.addAction("com.brarenia.bluetooth.le.ACTION_CONNECTING");
		filter.addAction("com.brarenia.bluetooth.le.ACTION_SCANNING");
		filter.addAction("com.brarenia.bluetooth.le.ACTION_AVAILABLE_DEVICE_FOUND");
		filter.addAction("com.brarenia.bluetooth.le.ACTION_AVAILABLE_DEVICE_NOT_FOUND");
		filter.addAction("com.brarenia.HeartRate.ACTION_HEART_RATE_CHANGED");
		filter.addAction("com.brarenia.HeartRate.ACTION_HEART_RATE_TIME_CHANGED");
		filter.addAction("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED");
		filter.addAction("com.brarenia.StepService.ACTION_CALORIES_CHANGED");
		filter.addAction("com.brarenia.StepService.ACTION_SPEED_CHANGED");
		filter.addAction("com.brarenia.StepService.ACTION_DISTANCE_CHANGED");
		return filter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_sensor);

		dbHelper2 = new MyOpenHelper(this);
		database = dbHelper2.getWritableDatabase();
		sportName = getIntent().getStringExtra("palName");
		// Listens for the app's connection and sensor actions for the whole life of the activity;
		// onDestroy unregisters it.
		LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver,
				makeGattUpdateIntentFilter());
		backButton = (ImageView) findViewById(R.id.back);
		msgView = (TextView) findViewById(R.id.msg);
		msgView.setText("正在搜索传感器....");
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		sensorList = (ListView) findViewById(R.id.lv_sensor);
		sensorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Position i is valid because the adapter's getCount is devices.size().
				// MainActivity1 makes the connection, and its outcome comes back to this screen as
				// ACTION_CONNECTED on stateReceiver.
				selectedDevice = devices.get(i);
				MainActivity1.getInstance().connectDevice(selectedDevice);
			}
		});
		inflater = LayoutInflater.from(this);
		IntentFilter filterFond = new IntentFilter();
		filterFond.addAction(BluetoothDevice.ACTION_FOUND);
		filterFond.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		filterFond.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		// Registered with the system context, not LocalBroadcastManager, because these actions are
		// sent by the Bluetooth stack.
		registerReceiver(foundReceiver, filterFond);
		adapter = new SensorListAdapter(this);
		sensorList.setAdapter(adapter);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs on every return to the screen. So after the enable request returns with
		// Bluetooth now on, this branch starts discovery; if Bluetooth is still off, the dialog is
		// shown again.
		if (MainActivity1.getInstance().bluetoothAdapter.isEnabled()) {
			MainActivity1.getInstance().bluetoothAdapter.startDiscovery();
		} else {
			System.out.println("没有开启蓝牙");
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("没有打开蓝牙,是否打开？");
			builder.setPositiveButton("打开", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					// The adapter is checked again because its state may change while the dialog
					// is open. Request code 1 gets no handler here; the retry happens through
					// onResume.
					if (MainActivity1.getInstance().bluetoothAdapter == null
							|| !MainActivity1.getInstance().bluetoothAdapter.isEnabled()) {
						startActivityForResult(new Intent(
								BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
					}
					dialog.dismiss();

				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					dialog.dismiss();
					dialog = null;
				}
			});
			dialog = builder.create();
			dialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(foundReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
	}

	private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// BluetoothDevice equality compares addresses, so a device reported more than once
			// during a discovery run is listed only once.
			if (intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {// 查找设备
				BluetoothDevice one = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

				String name = one.getName();
				String address = one.getAddress();
				if (!devices.contains(one)) {
					devices.add(one);
					adapter.notifyDataSetChanged();
				}
			} else if (intent.getAction().equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
				System.out.println("开始进行搜索");
				msgView.setText("正在搜索传感器....");
			} else if (intent.getAction().equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
				msgView.setText("搜索传感器完毕");
				// Each found device is listed as it comes; the list is refreshed once more here.
				adapter.notifyDataSetChanged();
			} else if (intent.getAction().equals(BluetoothDevice.ACTION_UUID)) {
			}
		}
	};

	private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				System.out.println("连接的设备发生改变=======");
				final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
				// When Bluetooth turns back on, the heart-rate service is restarted if one exists.
				if (state == BluetoothAdapter.STATE_ON && heartRateService != null) {
					heartRateService.start();
				}
			} else if ("com.brarenia.bluetooth.le.ACTION_CONNECTED".equals(action) && selectedDevice != null) {
				// A connection made while no device was picked here (as from a sensor's detail) is not
				// this screen's to record.
				System.out.println("设备连接成功=======");
				database = dbHelper2.getWritableDatabase();
				// A query with no matching sport and address means this device is new for the
				// sport, so it is inserted with state 1. Otherwise the update sets state to 1 on
				// every row with that device address, whatever its sport.
				Cursor cursor = database.query("sensors", null,
						"sportname=? AND device_address=?", new String[]{
								String.valueOf(sportName), selectedDevice.getAddress()
						}, null, null, null);
				if (cursor.getCount() == 0) {// 没有该设备的数据
					ContentValues values = new ContentValues();
					values.put("sportname", sportName);
					values.put("device_name", selectedDevice.getName());
					values.put("device_address", selectedDevice.getAddress());
					values.put("state", 1);
					database.insert("sensors", "sportname", values);
				} else {
					ContentValues values = new ContentValues();
					values.put("state", 1);
					database.update("sensors", values, "device_address=?", new String[]{
							selectedDevice.getAddress()
					});
				}
				database.close();
				database = null;
			} else if ("com.brarenia.bluetooth.le.ACTION_DISCONNECTED".equals(action)) {
				System.out.println("设备连接断开=======");
			} else if ("com.brarenia.bluetooth.le.ACTION_SCANNING".equals(action)) {
				System.out.println("正在扫描设备=======");
			} else if ("com.brarenia.bluetooth.le.ACTION_AVAILABLE_DEVICE_NOT_FOUND".equals(action)) {
				System.out.println("没有可用的设备=======");
				// When no usable device is found, the heart-rate service, if present, is started
				// again.
				if (heartRateService != null) {
					heartRateService.start();
				}
			} else if ("com.brarenia.bluetooth.le.ACTION_AVAILABLE_DEVICE_FOUND".equals(action)) {
				System.out.println("发现可用的设备=======");
			} else if ("com.brarenia.bluetooth.le.ACTION_CONNECTING".equals(action)) {
				System.out.println("正在连接可用设备=======");
			}

		}
	};

	/**
	 * Reads devices through the activity reference instead of its own copy, so
	 * notifyDataSetChanged must be called after the list changes, as foundReceiver does.
	 */
	public class SensorListAdapter extends BaseAdapter {

		private AddSensor sensor;

		public SensorListAdapter(AddSensor sensor) {
			super();
			this.sensor = sensor;

		}

		@Override
		public int getCount() {
			return sensor.devices.size();
		}

		@Override
		public Object getItem(int position) {
			return sensor.devices.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, since devices have no numeric key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder = null;
			// A recycled row keeps its ViewHolder in its tag, so findViewById runs only when a new
			// row is inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = sensor.inflater.inflate(R.layout.sensor_item1, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				View state = convertView.findViewById(R.id.state);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			BluetoothDevice device = sensor.devices.get(position);
			// Shows only the device name. getName can return null when no name is known, which
			// leaves the row blank.
			holder.nameView.setText(device.getName());
			return convertView;
		}

		class ViewHolder {
			TextView nameView;
		}
	}
}
