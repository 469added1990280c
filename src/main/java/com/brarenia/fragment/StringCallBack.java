package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Response handler that hands the body of a successful reply to call(String).
 */
public abstract class StringCallBack extends AsyncHttpResponseHandler {

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		call(content);
	}

	public abstract void call(String body);
}
