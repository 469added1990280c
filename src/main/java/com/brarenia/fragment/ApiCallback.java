package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Hands a request's outcome to one callback: success true with the response body, or false with
 * whatever body came back with the failure.
 */
public abstract class ApiCallback extends AsyncHttpResponseHandler {

	protected abstract void onResponse(boolean success, String message);

	@Override
	public void onSuccess(String content) {
		onResponse(true, content);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		onResponse(false, content);
	}
}
