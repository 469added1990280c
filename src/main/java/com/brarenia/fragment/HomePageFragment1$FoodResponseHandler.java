/*
 * Passes a successful food reply's body to the fragment's handleFoodResponse. Start and failure
 * only run the base handler's behaviour, so a failed request leaves the fragment untouched.
 */
package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class HomePageFragment1$FoodResponseHandler extends AsyncHttpResponseHandler
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$FoodResponseHandler(final HomePageFragment1 homePageFragment)
	{
		fragment = homePageFragment;
	}
	
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		super.onFailure(statusCode, headers, responseBody, error);
	}
	
	public void onStart()
	{
		super.onStart();
	}
	
	public void onSuccess(int statusCode, String content)
	{
		super.onSuccess(statusCode, content);
		fragment.handleFoodResponse(content);
	}
}
