/*
 * Confirms a plan choice. It stores the chosen year and week in preferences, reloads the PHR and
 * quota onto the fragment, then uploads the latest PA schedule with the fragment's historyHandler
 * as the callback.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.brarenia.App;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.DateUtil;

class HomePageFragment1$CustomizePlanClickListener implements DialogInterface.OnClickListener
{
	private HomePageFragment1 fragment;
	private SharedPreferences.Editor editor;
	private int year;
	private int week;
	
	HomePageFragment1$CustomizePlanClickListener(final HomePageFragment1 homePageFragment, final SharedPreferences.Editor prefsEditor, final int yearToSave, final int weekToSave)
	{
		fragment = homePageFragment;
		editor = prefsEditor;
		year = yearToSave;
		week = weekToSave;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		editor.putInt("year", year);
		editor.putInt("week", week);
		// commit writes synchronously, so the stored week is in place before the reload and upload
		// below.
		editor.commit();
		fragment.phr = App.getAppInfo().loadPhr();
		fragment.quota = fragment.appInfo.loadQuota();
		// The year and week sent here come from the current clock, not from the stored fields.
		NetEngine.uploadPaScheduleLast(DateUtil.getYear(System.currentTimeMillis()) + "", DateUtil.getWeekofYear(System.currentTimeMillis()) + "", fragment.historyHandler);
	}
}
