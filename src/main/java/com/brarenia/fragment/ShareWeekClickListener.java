/*
 * Opens the share menu for the fragment's current week. It closes the item dialog, builds a
 * translucent dialog from sharemenu and wires its three buttons. wb_share shares directly through
 * ShareWeekListener, while og_share and wbog_share go through the group chooser with the "0" and
 * "1" flags. All three listeners share the menu's text field, checkbox, year, week and progress
 * dialog.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarenia.diabetes.R;
import com.brarenia.util.DateUtil;

class ShareWeekClickListener implements android.view.View.OnClickListener {
	private ItemClickListener itemClickListener;
	private AlertDialog mydialog;

	ShareWeekClickListener(ItemClickListener l, AlertDialog mydialog) {
		this.itemClickListener = l;
		this.mydialog = mydialog;
	}

	@Override
	public void onClick(View view) {
		mydialog.dismiss();
		final MySportFragment sportFragment = this.itemClickListener.fragment;
		// Year and week are computed at click time, so later swipes do not change what this menu
		// shares.
		int year = DateUtil
				.getYear(itemClickListener.fragment.date.getTime());
		int week = DateUtil
				.getWeekofYear(itemClickListener.fragment.date.getTime());
		ProgressDialog progressDialog = itemClickListener.fragment.progressDialog;

		final Dialog mydialog1;
		mydialog1 = new Dialog(sportFragment.getActivity(), R.style.dialog);
		Window dialogWindow = mydialog1.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.alpha = 0.9f; // 透明度
		dialogWindow.setAttributes(lp);
		View view11 = View.inflate(sportFragment.getActivity(), R.layout.sharemenu,
				null);
		mydialog1.setContentView(view11);
		TextView yu = (TextView) view11.findViewById(R.id.menutitlename);

		yu.setText("分享周运动");
		// All three listeners cast v to EditText and read the typed text from it.
		View v = view11.findViewById(R.id.et_share);
		View wb = view11.findViewById(R.id.wb_share);
		View og = view11.findViewById(R.id.og_share);
		View wbog = view11.findViewById(R.id.wbog_share);
		CheckBox mCheckBox = (CheckBox) view11.findViewById(R.id.cb_sharemenu);
		// Each listener dismisses mydialog1 itself before it acts.
		View.OnClickListener wbClickListener = new ShareWeekListener(
				sportFragment, mydialog1, year, week, v, mCheckBox, progressDialog);
		View.OnClickListener ogClickListener = new ShareGroupZeroListener(
				sportFragment, mydialog1, year, week, v, mCheckBox, progressDialog);
		View.OnClickListener wbogClickListener = new ShareGroupOneListener(
				sportFragment, mydialog1, year, week, v, mCheckBox, progressDialog);
		wb.setOnClickListener(wbClickListener);
		og.setOnClickListener(ogClickListener);
		wbog.setOnClickListener(wbogClickListener);
		mydialog1.show();
	}}
