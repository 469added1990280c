/*
 * Keeps the map toggle preference in step with the toggle button, and shows the activity's see
 * checkbox only while the toggle is on. commit writes the change synchronously.
 */
package com.brarenia.activity;

import android.view.View;
import android.widget.CompoundButton;

class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener{

	private SportSettingAty activity;

	ToggleCheckListener(SportSettingAty settingAty) {
		this.activity=settingAty;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.mapPrefs.edit().putBoolean("toggle", isChecked).commit();
		if(isChecked){
			activity.seeCheckBox.setVisibility(View.VISIBLE);
		}else{
			activity.seeCheckBox.setVisibility(View.GONE);
		}

	}

}
