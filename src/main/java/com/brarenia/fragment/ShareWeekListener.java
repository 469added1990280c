/*
 * The direct-share button of the share menu. It closes the menu and sends the week share at once,
 * with no group id and category "1".
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarenia.engine.NetEngine;

	class ShareWeekListener implements android.view.View.OnClickListener {
		private MySportFragment fragment;
		private Dialog mydialog1;
		private int year;
		private int week;
		private View v;
		private CheckBox mCheckBox;
		private ProgressDialog progressDialog;

		ShareWeekListener(MySportFragment mySportFragment, Dialog mydialog1,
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
			// The typed text goes in the content position, and the title and group id positions
			// are left empty. GroupChooserListener instead sends the text as title and a group
			// nid.
			NetEngine.shareWeek(
					"" + year, ""+ week , "",
					((EditText) v).getText().toString(),
					"", "", "", "1", new ShareWeekHandler(
							fragment, progressDialog));
		}

	}
