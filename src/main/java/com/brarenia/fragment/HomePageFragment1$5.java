package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class HomePageFragment1$5 extends AsyncHttpResponseHandler
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$5(final HomePageFragment1 paramHomePageFragment)
	{
		fragment = paramHomePageFragment;
	}
	
	public void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable)
	{
		super.onFailure(paramInt, paramArrayOfHeader, paramArrayOfByte, paramThrowable);
		System.out.println("getTimeLineDate------------->失败");
	}
	
	public void onFinish()
	{
		super.onFinish();
		// Runs after success or failure, so timelineLoaded is set either way.
		fragment.timelineLoaded = true;
	}
	
	public void onStart()
	{
		super.onStart();
	}
	
	public void onSuccess(String paramString)
	{
		super.onSuccess(paramString);
		System.out.println("getTimeLineDate------------->成功");
		// The list is cleared before parsing. An empty result leaves it empty and sends no message
		// 0.
		fragment.daySports.removeAll(fragment.daySports);
		if (fragment.parseSports(paramString).size() != 0)
		{
			fragment.daySports.addAll(fragment.parseSports(paramString));
			fragment.handler.sendEmptyMessage(0);
		}
	}
}
