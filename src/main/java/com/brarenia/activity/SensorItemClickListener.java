/*
 * Opens SensorDetail for the tapped sensor row, copying its sport, device name, address and state
 * from the activity's sensorList at the same position.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SensorItemClickListener implements AdapterView.OnItemClickListener{

	private SportSettingAty activity;

	SensorItemClickListener(SportSettingAty mainActivity) {
		this.activity=mainActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Intent intent2 = new Intent(activity, SensorDetail.class);
		intent2.putExtra("sportname", (String) activity.sensorList.get(position).get(
				"sportname"));
		intent2.putExtra("device_name", (String) activity.sensorList.get(position).get(
				"device_name"));
		// The address is stored under the key device, not the column name device_address, when
		// releaseDbHelper builds each row.
		intent2.putExtra("device_address", (String) activity.sensorList.get(position).get(
				"device"));
		// state was stored as an int by releaseDbHelper, so the cast to Integer matches what the
		// map holds.
		intent2.putExtra("state", ((Integer) activity.sensorList.get(position).get("state")).intValue());
		activity.startActivity(intent2);
		
	}

}
