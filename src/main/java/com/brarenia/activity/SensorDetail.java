/*
 * Shows one sensor named by the launching intent and offers three actions on the "sensors" table
 * opened through MyOpenHelper. bt1 deletes rows by device name, bt2 deletes rows by sport name,
 * and bt3 connects or disconnects the device through the MainActivity1 instance. Back finishes the
 * screen. The state field starts from the intent and changes only when bt3 disconnects.
 */
package com.brarenia.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.database.MyOpenHelper;
import com.brarenia.diabetes.R;

public class SensorDetail extends BaseActivity implements View.OnClickListener {
	private ImageView backBtn;
	private Button deleteBtn;
	private Button sportBtn;
	private Button actionBtn;
	private TextView nameView;
	private String deviceName;

	private String sportName;
	private int state = 0;
	private String deviceAddress;
	private MyOpenHelper dbHelper3;
	private BluetoothAdapter bluetoothAdapter = BluetoothAdapter
			.getDefaultAdapter();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.bt1:
			SQLiteDatabase db = dbHelper3.getWritableDatabase();
			// Removes every row with this device name, not just this address, and leaves the
			// screen open. A missing "device_name" extra makes the null bind argument fail.
			db.delete("sensors", "device_name=?", new String[] { deviceName });
			db.close();
			break;
		case R.id.bt2:
			SQLiteDatabase db1 = dbHelper3.getWritableDatabase();
			// Deletes by sport name, so other sensors that share the name go too. The "sportname"
			// extra must be present for the bind argument.
			db1.delete("sensors", "sportname=?", new String[] { sportName });
			db1.close();
			break;

		case R.id.bt3:
			// state starts from the intent: 0 connects, 1 disconnects and stores
			// state 0, and other values do nothing.
			if (state == 0) {
				MainActivity1 mainActivity = MainActivity1.getInstance();
				// getRemoteDevice throws IllegalArgumentException on a malformed address. This
				// path changes neither state nor the table, so pressing again calls connectDevice
				// again.
				mainActivity.connectDevice(bluetoothAdapter.getRemoteDevice(deviceAddress));
			} else if (state == 1) {
				MainActivity1.getInstance().disconnectDevice();
				SQLiteDatabase db0 = dbHelper3
						.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("state", 0);
				db0.update("sensors", values, "device_address=?",
						new String[] { deviceAddress });
				db0.close();
				// Resetting the local copy makes the next press of bt3 connect rather than
				// disconnect again.
				state = 0;
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sensor_detail);
		Intent intent = getIntent();
		deviceName = intent.getStringExtra("device_name");
		sportName = intent.getStringExtra("sportname");
		state = intent.getIntExtra("state", 0);
		deviceAddress = intent.getStringExtra("device_address");

		dbHelper3 = new MyOpenHelper(this);
		backBtn = (ImageView) findViewById(R.id.back);
		deleteBtn = (Button) findViewById(R.id.bt1);
		sportBtn = (Button) findViewById(R.id.bt2);
		actionBtn = (Button) findViewById(R.id.bt3);
		nameView = (TextView) findViewById(R.id.name);
		findViewById(R.id.state);
		findViewById(R.id.rate);

		nameView.setText(deviceName);
		backBtn.setOnClickListener(this);
		deleteBtn.setOnClickListener(this);
		sportBtn.setOnClickListener(this);
		actionBtn.setOnClickListener(this);
	}

}
