/*
 * The share button that passes the "0" flag. It closes the share menu and starts the group lookup
 * through fetchGroups, passing the menu's typed text as the title along with the checkbox state.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class ShareGroupZeroListener implements android.view.View.OnClickListener {
	private MySportFragment fragment;
	private Dialog mydialog1;
	private int year;
	private int week;
	private View v;
	private CheckBox mCheckBox;
	private ProgressDialog progressDialog;

	ShareGroupZeroListener(MySportFragment mySportFragment, Dialog mydialog1,
			int year, int week, View v, CheckBox mCheckBox,
			ProgressDialog progressDialog) {
		this.fragment = mySportFragment;
		this.mydialog1 = mydialog1;
		this.year = year;
		this.week = week;
		this.v = v;
		this.mCheckBox = mCheckBox;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onClick(View view) {
		mydialog1.dismiss();
		// "0" goes in the url_img position and reaches shareWeek as the category once a group is
		// picked; content and category are sent empty.
		fragment.fetchGroups(year, week,
				((EditText) v).getText().toString(),
				"", "", "0", mCheckBox.isChecked(), progressDialog);
	}

}
