/*
 * Sport setup screen: a horizontal strip picks one of ten sports, and a list below shows the
 * sensors stored for that sport in the sensors table. selectedSport is the shared state:
 * SportItemClickListener changes it and calls releaseDbHelper. releaseDbHelper refills sensorList
 * in place, so the SensorAdapter built over that same list sees the new rows. From here the user
 * can start a session (two services plus SportAty), add a sensor or open manual entry, and any
 * result returned to this screen closes it.
 */
package com.brarenia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.brarenia.database.MyOpenHelper;
import com.brarenia.diabetes.R;
import com.brarenia.service.SportService;
import com.brarenia.service.StepService;
import com.brarenia.util.MyToast;
import com.brarenia.view.HorizontalListView;
import com.brarenia.view.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class SportSettingAty extends BaseActivity implements View.OnClickListener {

	private final static int REQUEST_CODE = 109;
	private HorizontalListView sportList;
	private ScrollListView sensorListView;
	private RelativeLayout addSensorView;
	private ImageView backView;
	/**
	 * Starts on the first sport, so it agrees with the strip's default highlight, selectedIndex 0.
	 */
	String selectedSport = sportNames[0];
	private Button startButton;
	/**
	 * Kept in step with sportNames: position i shows iconResIds[i] beside sportNames[i], so both
	 * arrays need the same order and length.
	 */
	static int[] iconResIds = { R.drawable.bottom_icon_buxing_selector,
			R.drawable.bottom_icon_dengshan_selector,
			R.drawable.bottom_icon_lanqiu_selector,
			R.drawable.bottom_icon_paiqiu_selector,
			R.drawable.bottom_icon_paobu_selector,
			R.drawable.bottom_icon_pingpangqiu_selector,
			R.drawable.bottom_icon_qiche_selector,
			R.drawable.bottom_icon_wudao_selector,
			R.drawable.bottom_icon_yumaoqiu_selector,
			R.drawable.bottom_icon_zuqiu_selector };
	static String[] sportNames = { "步行", "登山", "篮球", "排球", "跑步", "乒乓球", "骑车",
			"舞蹈", "羽毛球", "足球" };
	SharedPreferences mapPrefs;
	private ToggleButton toggleButton;

	private MyOpenHelper dbHelper4;

	private SensorAdapter sensorAdapter;
	/**
	 * Each row map has the keys sportname, device_name, device and state. The adapter holds this
	 * same list object, so it is cleared and refilled rather than replaced.
	 */
	ArrayList<HashMap<String, Object>> sensorList;

	// 读取当前所选运动已绑定的传感器并刷新列表
	public final void releaseDbHelper() {

		// Only rows whose sportname equals selectedSport are read, and the name is passed as a
		// bound argument.
		SQLiteDatabase db = dbHelper4.getWritableDatabase();

		Cursor cursor = db.query("sensors", null, "sportname=?",
				new String[] { selectedSport }, null, null, null);

		if (cursor != null) {
			// Clearing first means each call replaces the rows instead of appending, and a sport
			// with no sensors leaves the list empty.
			sensorList.clear();
			// On an empty cursor isAfterLast is already true, so the loop body does not run.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				int columnIndex = cursor.getColumnIndex("sportname");
				int columnIndex2 = cursor.getColumnIndex("device_name");
				int columnIndex3 = cursor.getColumnIndex("device_address");
				int columnIndex4 = cursor.getColumnIndex("state");
				String sportname = cursor.getString(columnIndex);
				String device_name = cursor.getString(columnIndex2);
				String device_mac = cursor.getString(columnIndex3);
				int state = cursor.getInt(columnIndex4);

				map.put("sportname", sportname);
				map.put("device_name", device_name);
				map.put("device", device_mac);
				map.put("state", state);
				sensorList.add(map);
				cursor.moveToNext();
			}
			cursor.close();

		}
		// This runs even when the cursor is null, so the list redraws from whatever sensorList
		// holds.
		sensorAdapter.notifyDataSetChanged();

	}

	private SharedPreferences sportPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setsport);
		dbHelper4 = new MyOpenHelper(SportSettingAty.this);

		mapPrefs = getSharedPreferences("map", Context.MODE_PRIVATE);
		sportPrefs = getSharedPreferences("sport", Context.MODE_PRIVATE);
		// The map toggle preference is reset to false on every creation. The toggle button itself
		// is not changed here.
		mapPrefs.edit().putBoolean("toggle", false).commit();
		sportList = (HorizontalListView) findViewById(R.id.mysport);
		sensorListView = (ScrollListView) findViewById(R.id.show_sensor);
		addSensorView = (RelativeLayout) findViewById(R.id.add_sensor);
		addSensorView.setOnClickListener(this);
		backView = (ImageView) findViewById(R.id.back);
		writeView = (TextView) findViewById(R.id.write);
		startButton = (Button) findViewById(R.id.start_sport);
		toggleButton = (ToggleButton) findViewById(R.id.tog);
		seeCheckBox=(CheckBox) findViewById(R.id.isSee);
		toggleButton
				.setOnCheckedChangeListener(new ToggleCheckListener(this));
		// sensorList and inflater are created before the adapters because both adapters read them
		// when drawing rows.
		sensorList = new ArrayList<HashMap<String, Object>>();
		inflater = LayoutInflater.from(this);
		sensorAdapter = new SensorAdapter(this, sensorList);
		sensorListView.setAdapter(sensorAdapter);
		sensorListView.setOnItemClickListener(new SensorItemClickListener(this));

		sportAdapter = new MyAdapter1(this);
		sportList.setAdapter(sportAdapter);

		startButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		sportList.setOnItemClickListener(new SportItemClickListener(this));
		writeView.setOnClickListener(this);
	}

	LayoutInflater inflater;
	MyAdapter1 sportAdapter;

	CheckBox seeCheckBox;

	private TextView writeView;

	@Override
	protected void onResume() {
		super.onResume();
		// the selected sport's sensors, as added or deleted meanwhile
		releaseDbHelper();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_sport:

			// Starting a session launches SportService and StepService with their flags, then
			// SportAty with the chosen sport. Its result comes back to onActivityResult.
			Intent intent3 = new Intent(this, SportService.class);
			intent3.putExtra("start", true);
			this.startService(intent3);

			Intent stepintent = new Intent(this, StepService.class);
			stepintent.putExtra("sport", true);
			this.startService(stepintent);
			Log.i("aaa", "1--");

			Intent intent = new Intent(this, SportAty.class);
			intent.putExtra("palname", selectedSport);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivityForResult(intent, 101);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.add_sensor:

			Intent add_sensor = new Intent(this, AddSensor.class);
			add_sensor.putExtra("palName", selectedSport);
			startActivity(add_sensor);
			break;
		case R.id.write:

			// Manual entry is refused while the sport preference says a session is running.
			// Otherwise WriteSport opens and this screen finishes at once.
			if (sportPrefs.getBoolean("isSport", false)) {
				MyToast.toast(this, "正在运动，无法手动录入数据", Toast.LENGTH_SHORT);
			} else {

				Intent writeIntent = new Intent(this, WriteSport.class);
				startActivityForResult(writeIntent, REQUEST_CODE);
				finish();

			}

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned result, whatever its request or result code, closes this screen.
		finish();
	}

	static class Holder1 {
		TextView nameView, stateView;
	}

	/**
	 * Adapter for the sport strip. SportItemClickListener sets selectedIndex to the highlighted
	 * position before calling notifyDataSetChanged.
	 */
	static class MyAdapter1 extends BaseAdapter {

		int selectedIndex = 0;
		private SportSettingAty activity;

		MyAdapter1(SportSettingAty sportSettingAty) {
			activity = sportSettingAty;
		}

		@Override
		public int getCount() {
			return SportSettingAty.sportNames.length;
		}

		@Override
		public Object getItem(int position) {
			return SportSettingAty.sportNames[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled views keep their ViewHolder in the tag, so child views are looked up only
			// when a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = activity.inflater.inflate(R.layout.sport_item,
						null);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.sport_item_img);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.sport_item_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Both branches set the selected state because a recycled view may still carry another
			// position's highlight.
			if (selectedIndex == position) {
				holder.iconView.setSelected(true);
				holder.nameView.setSelected(true);
			} else {
				holder.iconView.setSelected(false);
				holder.nameView.setSelected(false);
			}

			holder.nameView.setText(SportSettingAty.sportNames[position]);
			if (position != 10)
				holder.iconView.setBackgroundResource(SportSettingAty.iconResIds[position]);

			return convertView;
		}
	}

	/**
	 * Adapter over the activity's sensorList. Each row shows the device name and a connection
	 * label.
	 */
	static class SensorAdapter extends BaseAdapter {

		private ArrayList<HashMap<String, Object>> sensors;
		private SportSettingAty activity;

		public SensorAdapter(SportSettingAty sportSettingAty, ArrayList sensorList) {
			activity = sportSettingAty;
			sensors = sensorList;
		}

		@Override
		public int getCount() {
			return sensors.size();
		}

		@Override
		public Object getItem(int position) {
			return sensors.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder1 holder = null;
			if (convertView == null) {
				holder = new Holder1();
				convertView = activity.inflater.inflate(R.layout.sensor_item,
						null);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.stateView = (TextView) convertView
						.findViewById(R.id.state);
				convertView.setTag(holder);
			} else {
				holder = (Holder1) convertView.getTag();
			}
			holder.nameView.setText((CharSequence) sensors.get(position).get(
					"device_name"));
			// The label depends only on whether the activity's heartRateService is set, so every
			// row shows the same state.
			if (activity.heartRateService != null) {
				holder.stateView.setText("已连接");
			} else {
				holder.stateView.setText("未连接");
			}
			return convertView;
		}
	}

	static class ViewHolder {
		public TextView nameView;
		public ImageView iconView;
	}
}
