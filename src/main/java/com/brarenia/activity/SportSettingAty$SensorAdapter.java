package com.brarenia.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarenia.diabetes.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the sensors for the selected sport. It holds the activity's own sensorList, so reloads
 * show after notifyDataSetChanged.
 */
class SensorAdapter extends BaseAdapter {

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
		// The status comes only from whether heartRateService exists, not from the row, so every
		// row shows the same text.
		if (activity.heartRateService != null) {
			holder.stateView.setText("已连接");
		} else {
			holder.stateView.setText("未连接");
		}
		return convertView;
	}
}
