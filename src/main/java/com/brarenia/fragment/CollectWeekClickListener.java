/*
 * Handles the collect action from an item's dialog: it closes that dialog, takes the year and week
 * of year from the fragment's current date, and sends a collect request for the user.
 * CollectWeekHandler reports the result of that request.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.brarenia.engine.NetEngine;
import com.brarenia.util.DateUtil;

class CollectWeekClickListener implements android.view.View.OnClickListener {
	private ItemClickListener itemClickListener;
	private AlertDialog mydialog;

	CollectWeekClickListener(ItemClickListener l, AlertDialog mydialog) {
		this.itemClickListener = l;
		this.mydialog = mydialog;
	}

	@Override
	public void onClick(View view) {
		mydialog.dismiss();
		final MySportFragment sportFragment = this.itemClickListener.fragment;
		int year = DateUtil
				.getYear(itemClickListener.fragment.date.getTime());
		int week = DateUtil
				.getWeekofYear(itemClickListener.fragment.date.getTime());
		// The fragment's single progress dialog is handed to the handler, which shows it on start
		// and closes it on finish.
		ProgressDialog progressDialog = itemClickListener.fragment.progressDialog;
		NetEngine.collectWeek("" + sportFragment.appConfig.getUid(), ""
				+ year, ""+ week,
				new CollectWeekHandler(sportFragment,progressDialog));
	}}
