/*
 * Second step of the plan-submission chain. After the diet preference upload succeeds, it sends
 * the diet configuration with the fragment's dietConfigHandler as the callback. A failure sets a
 * failure status and dismisses the dialog.
 */
package com.brarenia.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.Constants;
import com.brarenia.util.DateUtil;

class HomePageFragment1$DietPreferenceResponseHandler extends AsyncHttpResponseHandler
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$DietPreferenceResponseHandler(final HomePageFragment1 homePageFragment)
	{
		fragment = homePageFragment;
	}
	
	public void onFailure(Throwable error, String content)
	{
		super.onFailure(error, content);
		Log.i("aaa", "方案--膳食1提交失败");
		fragment.getProgressDialog("膳食喜好提交失败");
		fragment.dismissProgressDialog();
	}
	
	public void onSuccess(String content)
	{
		super.onSuccess(content);
		Log.i("aaa", "方案--膳食1提交成功");
		fragment.getProgressDialog("膳食喜好提交成功,正在提交PHR");
		// Year and week come from the current clock. pianshi is an index into Constants.MYFLA,
		// defaulting to 0, and a stored index outside that array throws.
		NetEngine.submitDietSchedule1(fragment.appInfo.getUid() + "", DateUtil.getYear(System.currentTimeMillis()) + "", DateUtil.getWeekofYear(System.currentTimeMillis()) + "", fragment.peoplePrefs.getString("likefood", "香菇菜心"), Constants.MYFLA[fragment.peoplePrefs.getInt("pianshi", 0)], fragment.dietConfigHandler);
	}
}
