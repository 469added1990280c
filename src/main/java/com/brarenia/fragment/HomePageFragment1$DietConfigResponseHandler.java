/*
 * Third step of the plan-submission chain. When the diet configuration upload succeeds, it updates
 * the progress text and sends the PHR, with the fragment's phrHandler receiving the result. On
 * failure it dismisses the progress dialog and the chain stops.
 */
package com.brarenia.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.engine.NetEngine;

class HomePageFragment1$DietConfigResponseHandler extends AsyncHttpResponseHandler
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$DietConfigResponseHandler(final HomePageFragment1 homePageFragment)
	{
		fragment = homePageFragment;
	}
	
	public void onFailure(Throwable error, String content)
	{
		super.onFailure(error, content);
		Log.i("aaa", "方案--膳食2提交失败");
		fragment.dismissProgressDialog();
	}
	
	public void onSuccess(String content)
	{
		super.onSuccess(content);
		Log.i("aaa", "方案--膳食2提交成功");
		fragment.getProgressDialog("膳食配置提交成功,正在提交PHR");
		// Reads fragment.phr and fragment.quota, so both must be loaded before this point or this
		// line throws a NullPointerException.
		NetEngine.initPhrSimple(fragment.appInfo.getUid() + "", fragment.phr.getAge(), fragment.phr.getHeight() + "", fragment.phr.getWeight() + "", fragment.phr.getTargetWeightValue() + "",
				fragment.phr.getTargetBmiValue() + "", fragment.quota.energyDeficit, fragment.phr.getSex(), fragment.phr.getPal(), fragment.phr.getBirthday(), fragment.phrHandler);
	}
}
