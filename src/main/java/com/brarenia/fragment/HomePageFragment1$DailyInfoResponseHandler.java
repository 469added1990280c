/*
 * Loads the daily info for the home page. Cached data is shown at start, the fresh reply is cached
 * and bound on success, and the dailyInfoLoaded flag is set when the request ends either way.
 */
package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;

class HomePageFragment1$DailyInfoResponseHandler extends AsyncHttpResponseHandler
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$DailyInfoResponseHandler(final HomePageFragment1 homePageFragment)
	{
		fragment = homePageFragment;
	}
	
	public void onFinish()
	{
		super.onFinish();
		fragment.dailyInfoLoaded = true;
	}
	
	public void onStart()
	{
		super.onStart();
		
		// show the cached daily info until the request returns
		if (App.getInstance().getCache().getDailyInfo() != null)
		{
			fragment.bindDailyData(App.getInstance().getCache().getDailyInfo());
		}
	}
	
	public void onSuccess(int statusCode, String content)
	{
		super.onSuccess(statusCode, content);
		System.out.println("getMyDailyInfo------------>成功");
		// Caching before binding means the next onStart shows this reply.
		App.getInstance().getCache().setDailyInfo(content);
		fragment.bindDailyData(content);
	}
}
