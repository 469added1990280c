/*
 * Shares the whole day from the day menu. It closes the menu and calls fragment.showShareDialog
 * with the user id and the year, week of year and day of week of currentDate. An empty string goes
 * where the meal share passes a meal time.
 */
package com.brarenia.fragment;

import android.view.View;

import com.brarenia.util.DateUtil;

class MySchemeFragment$ShareDayClickListener implements View.OnClickListener {

	private MySchemeFragment fragment; private android.app.AlertDialog dialog;

	MySchemeFragment$ShareDayClickListener(MySchemeFragment fragment, android.app.AlertDialog dialog) {
		this. fragment = fragment; this. dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		//分享本日
		fragment.showShareDialog(fragment.appConfig.getUid(), DateUtil.getYear(fragment.currentDate.getTime()),
				DateUtil
						.getWeekofYear(fragment.currentDate.getTime()), DateUtil
						.getDayofWeek(fragment.currentDate),
				"",
				fragment.progressDialog);
	}

}
