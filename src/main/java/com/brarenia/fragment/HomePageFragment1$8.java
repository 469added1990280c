package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Last step of the submit chain. Success and failure both show a status and then dismiss the
 * progress dialog.
 */
class HomePageFragment1$8 extends AsyncHttpResponseHandler
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$8(final HomePageFragment1 paramHomePageFragment)
	{
		fragment = paramHomePageFragment;
	}
	
	public void onFailure(Throwable paramThrowable, String paramString)
	{
		super.onFailure(paramThrowable, paramString);
		fragment.getProgressDialog("PHR提交失败");
		fragment.dismissProgressDialog();
	}
	
	public void onSuccess(String paramString)
	{
		super.onSuccess(paramString);
		fragment.getProgressDialog("PHR提交成功");
		fragment.dismissProgressDialog();
	}
}
