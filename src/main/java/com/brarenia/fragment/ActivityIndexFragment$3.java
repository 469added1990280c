package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Handles the server reply for one day's history.
 */
class ActivityIndexFragment$3 extends AsyncHttpResponseHandler {
	private ActivityIndexFragment fragment;
	ActivityIndexFragment$3(ActivityIndexFragment fragment2) {
		super();
		fragment=fragment2;
	}

	@Override
	public void onFailure(int statusCode,Header[] headers, byte[] responseBody,Throwable error) {
		super.onFailure(statusCode, headers,responseBody, error);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Runs after both success and failure, so refreshing is always cleared.
		fragment.refreshing = false;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		// An empty body is ignored. A non-empty body is parsed and saved on a separate thread.
		if(content.length()>0)
		{
			
			ActivityIndexFragment$MyThread1 bthread1=new ActivityIndexFragment$MyThread1(fragment,content);
			bthread1.start();
		}
	}
}
