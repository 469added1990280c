/*
 * Last step of the plan-submission chain: on success or on failure it sets a final status text and
 * dismisses the progress dialog.
 */
package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

class HomePageFragment1$PhrSubmitResponseHandler extends AsyncHttpResponseHandler
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$PhrSubmitResponseHandler(final HomePageFragment1 homePageFragment)
	{
		fragment = homePageFragment;
	}
	
	public void onFailure(Throwable error, String content)
	{
		super.onFailure(error, content);
		fragment.getProgressDialog("PHR提交失败");
		fragment.dismissProgressDialog();
	}
	
	public void onSuccess(String content)
	{
		super.onSuccess(content);
		fragment.getProgressDialog("PHR提交成功");
		fragment.dismissProgressDialog();
	}
}
