/*
 * Loads today's sports timeline. On success it empties fragment.daySports, refills it from the
 * parsed reply and posts message 0 to the fragment's handler. onFinish sets timelineLoaded after
 * success or failure.
 */
package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class HomePageFragment1$TimelineResponseHandler extends AsyncHttpResponseHandler
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$TimelineResponseHandler(final HomePageFragment1 homePageFragment)
	{
		fragment = homePageFragment;
	}
	
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		super.onFailure(statusCode, headers, responseBody, error);
		System.out.println("getTimeLineDate------------->失败");
	}
	
	public void onFinish()
	{
		super.onFinish();
		fragment.timelineLoaded = true;
	}
	
	public void onStart()
	{
		super.onStart();
	}
	
	public void onSuccess(String content)
	{
		super.onSuccess(content);
		System.out.println("getTimeLineDate------------->成功");
		fragment.daySports.removeAll(fragment.daySports);
		// When the reply parses to no sports, the list stays empty and no message is posted.
		if (fragment.parseSports(content).size() != 0)
		{
			fragment.daySports.addAll(fragment.parseSports(content));
			fragment.handler.sendEmptyMessage(0);
		}
	}
}
