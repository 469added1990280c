/*
 * Handles a tap in the sport strip. It records the sport name at that position, moves the
 * adapter's highlight to it and redraws, then reloads that sport's sensors.
 */
package com.brarenia.activity;

import android.view.View;
import android.widget.AdapterView;

class SportItemClickListener implements AdapterView.OnItemClickListener{

	private SportSettingAty activity;

	SportItemClickListener(SportSettingAty mainActivity) {
		this.activity=mainActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		activity.selectedSport = SportSettingAty.sportNames[position];

		activity.sportAdapter.selectedIndex = position;

		activity.sportAdapter.notifyDataSetChanged();

		activity.releaseDbHelper();
	
		
	}

}
