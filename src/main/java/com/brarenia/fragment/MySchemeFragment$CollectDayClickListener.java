package com.brarenia.fragment;

import android.view.View;

import com.brarenia.engine.NetEngine;
import com.brarenia.util.DateUtil;

class MySchemeFragment$CollectDayClickListener implements View.OnClickListener {

	private MySchemeFragment fragment; private android.app.AlertDialog dialog;

	MySchemeFragment$CollectDayClickListener(MySchemeFragment fragment, android.app.AlertDialog dialog) {
		this. fragment = fragment; this. dialog = dialog;
	}

	/**
	 * Saves the whole day as a favorite: the same date fields as the meal favorite, but with no
	 * meal time. MySchemeFragment$CollectDayResponseHandler reports the result.
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		//收藏本日
		NetEngine.collectDay(fragment.appConfig.getUid() +
						"", DateUtil.getYear(fragment.currentDate.getTime()) +
						"",
				DateUtil.getWeekofYear(fragment.currentDate.getTime()) +
						"",
				DateUtil.getDayofWeek(fragment.currentDate) + "",
				new MySchemeFragment$CollectDayResponseHandler(fragment,fragment.
				    progressDialog));
	}

}
