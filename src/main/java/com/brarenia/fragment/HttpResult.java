package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Hands every request outcome to one callback. On success the code is the HTTP status and the
 * message is null; on failure the code is -1 and the message is the error's text. data is the
 * response body in both cases (null when none arrived).
 */
public abstract class HttpResult extends AsyncHttpResponseHandler {

	public abstract void onResult(int resultCode, String message, String data);

	@Override
	public void onSuccess(int statusCode, String content) {
		onResult(statusCode, null, content);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		onResult(-1, error.getMessage(), content);
	}
}
