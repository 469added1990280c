package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Passes the response body to handleResult. Failure only runs the superclass behaviour, so the
 * fragment is not told.
 */
class HomePageFragment1$2 extends AsyncHttpResponseHandler
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$2(final HomePageFragment1 paramHomePageFragment)
	{
		fragment = paramHomePageFragment;
	}
	
	public void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable)
	{
		super.onFailure(paramInt, paramArrayOfHeader, paramArrayOfByte, paramThrowable);
	}
	
	public void onStart()
	{
		super.onStart();
	}
	
	public void onSuccess(int paramInt, String paramString)
	{
		super.onSuccess(paramInt, paramString);
		fragment.handleFoodResponse(paramString);
	}
}
