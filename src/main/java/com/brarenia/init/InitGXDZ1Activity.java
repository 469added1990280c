/*
 * Lets the user choose a province from a spinner and then one of that province's areas from radio
 * buttons, with both lists built from string resources. startNext saves the pair to preferences
 * and passes it to InitGXDZ2Activity. Slot 0 of provinceNames and provinceAreas holds a
 * placeholder, so a spinner position is the array index. The static listener writes
 * selectedProvince and areaNames and rebuilds the radio group. startNext reads that state, so it
 * only proceeds after a real province has been picked.
 */
package com.brarenia.init;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;
import android.widget.AdapterView;
import android.widget.RadioButton;

/**
 * 选择省及地域
 */
public class InitGXDZ1Activity extends InitActivity {
	private Spinner spinner;
	private ArrayAdapter<String> provinceAdapter;
	LinearLayout areaLayout;
	RadioGroup areaRadioGroup;
	private String[] provinceNames = null;
	/**
	 * -1 means no real province is chosen. The listener sets it, and startNext refuses to continue
	 * while it is -1.
	 */
	int selectedProvince = -1;
	/**
	 * Filled by the listener for the current province, with one name per radio button; the array
	 * index equals the button id.
	 */
	String[] areaNames = null;
	String[] provinceAreas = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.initgxdz1);
		spinner = (Spinner) findViewById(R.id.spinner_initone);
		areaLayout = (LinearLayout) findViewById(R.id.ll_initone);
		areaRadioGroup = (RadioGroup) findViewById(R.id.rg_initone);
		provinceNames = getResources().getString(R.string.province).split(",");
		// each entry is "province:area1_x,area2_x,..."
		String area = getResources().getString(R.string.areas);
		String[] pros = area.split(";");
		// One slot longer than the entries so index 0 can hold the prompt. Entry i goes to i+1, so
		// with three entries spinner position 2 maps to pros[1].
		provinceNames = new String[pros.length + 1];
		provinceAreas = new String[pros.length + 1];
		provinceNames[0] = "请选择省份";
		provinceAreas[0] = " ";
		for (int i = 0; i < pros.length; i++) {
			// Each ';'-separated entry must contain ':' followed by its area list, or split2[1]
			// throws.
			String[] split2 = pros[i].split(":");
			provinceNames[i + 1] = split2[0];
			provinceAreas[i + 1] = split2[1];
		}

		provinceAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, provinceNames);
		provinceAdapter
				.setDropDownViewResource(R.layout.spinner_item);
		spinner.setAdapter(provinceAdapter);
		spinner.setOnItemSelectedListener(new SpinnerSelectedListener(this));
		spinner.setVisibility(View.VISIBLE);
	}

	public void startNext(View view) {
		if (selectedProvince == -1) {
			MyToast.toast(getApplicationContext(), "请先选择省", Toast.LENGTH_SHORT);
		} else {
			// radio button ids are the indexes into areaNames
			String selectedArea = areaNames[areaRadioGroup
					.getCheckedRadioButtonId()];
			Intent in = new Intent(this, InitGXDZ2Activity.class);
			in.putExtra("province", provinceNames[selectedProvince]);
			in.putExtra("area", selectedArea);
			// Passes the "first" flag on so the next screen receives it unchanged.
			if (getIntent().hasExtra("first")) {
				in.putExtra("first", "first");
			}
			SharedPreferences sp = getSharedPreferences("province",
					Context.MODE_PRIVATE);
			Editor edit = sp.edit();
			// Saved as "province;area" under key "province" in the private "province" file. commit
			// writes synchronously before the next screen opens.
			edit.putString("province", provinceNames[selectedProvince]+";"+selectedArea).commit();
			openActivity(in);
		}
	}

	static class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
		private InitGXDZ1Activity activity;

		SpinnerSelectedListener(InitGXDZ1Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Position 0 is the placeholder, so picking it clears the selection and hides the area
			// block.
			if (arg2 != 0) {
				activity.selectedProvince = arg2;
				String areaName = activity.provinceAreas[arg2];
				String[] areaArray = areaName.split(",");
				// Old buttons are removed first, because the new buttons reuse ids 0..n-1.
				activity.areaRadioGroup.removeAllViews();
				activity.areaNames = new String[areaArray.length];
				for (int i = 0; i < activity.areaNames.length; i++) {
					// Only the text before the first '_' is kept and shown; for "A_x" that is "A".
					String[] split = areaArray[i].split("_");
					activity.areaNames[i] = split[0];
					RadioButton rb = (RadioButton) activity
							.getLayoutInflater().inflate(
									R.layout.radiobutton_item, null);
					rb.setText(activity.areaNames[i]);
					// The id equals the index, so startNext can read areaNames with the checked id
					// directly.
					rb.setId(i);
					// Checking the first area means the group already has a checked id when
					// startNext runs.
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
}
