package com.brarenia.init;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.brarenia.diabetes.R;

class InitGXDZ1Activity$SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
	private InitGXDZ1Activity activity;

	InitGXDZ1Activity$SpinnerSelectedListener(InitGXDZ1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Position 0 is the prompt: clear the choice and hide the area list.
		if (arg2 != 0) {
			activity.selectedProvince = arg2;
			String areaName = activity.provinceAreas[arg2];
			String[] areaArray = areaName.split(",");
			// Drop buttons left from a previously chosen province.
			activity.areaRadioGroup.removeAllViews();
			activity.areaNames = new String[areaArray.length];
			for (int i = 0; i < activity.areaNames.length; i++) {
				// Only the part before '_' is kept, e.g. "A_x" becomes "A".
				String[] split = areaArray[i].split("_");
				activity.areaNames[i] = split[0];
				RadioButton rb = (RadioButton) activity
						.getLayoutInflater().inflate(
								R.layout.radiobutton_item, null);
				rb.setText(activity.areaNames[i]);
				// The id equals the index, so startNext can index areaNames with the checked id.
				// Checking the first button ensures one is always checked.
				rb.setId(i);
				if (i == 0) {
					rb.setChecked(true);
				}
				activity.areaRadioGroup.addView(rb);
			}
			activity.areaLayout.setVisibility(View.VISIBLE);
		} else {
			activity.selectedProvince = -1;
			activity.areaLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
