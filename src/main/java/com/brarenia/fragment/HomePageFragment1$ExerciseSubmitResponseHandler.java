/*
 * Starts the plan-submission chain with the exercise data. onStart reloads appInfo and phr onto
 * the fragment and shows the progress dialog. On success it sends the diet preferences with the
 * fragment's dietPreferenceHandler, and on failure it dismisses the dialog.
 */
package com.brarenia.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.Constants;

class HomePageFragment1$ExerciseSubmitResponseHandler extends AsyncHttpResponseHandler
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$ExerciseSubmitResponseHandler(final HomePageFragment1 homePageFragment)
	{
		fragment = homePageFragment;
	}
	
	public void onFailure(Throwable error, String content)
	{
		super.onFailure(error, content);
		Log.i("aaa", "方案--锻炼提交失败" + content);
		fragment.getProgressDialog("运动信息提交失败");
		fragment.dismissProgressDialog();
	}
	
	public void onStart()
	{
		super.onStart();
		fragment.appInfo = App.getAppInfo();
		// Later steps in the chain read fragment.phr, so it is refreshed here before any of them
		// run.
		fragment.phr = fragment.appInfo.loadPhr();
		fragment.getProgressDialog("正在提交运动信息...").show();
	}
	
	public void onSuccess(String content)
	{
		super.onSuccess(content);
		Log.i("aaa", "方案--锻炼提交成功");
		fragment.getProgressDialog("运动信息提交成功,正在提交膳食喜好...");
		// Each preference falls back to a fixed default when unset. Year and week come from the
		// fragment's fields, not from the clock.
		NetEngine.submitDietSchedule(App.getAppInfo().getUid() + "", fragment.year + "", fragment.weekOfYear + "", fragment.peoplePrefs.getString("allergy", "花生"),
				fragment.peoplePrefs.getString("unlike", "胡萝卜"), fragment.peoplePrefs.getString("area", "普适"),
				fragment.peoplePrefs.getString("likefood", "香菇菜心"), Constants.MYFLA[fragment.peoplePrefs.getInt("pianshi", 0)], fragment.dietPreferenceHandler);
	}
}
