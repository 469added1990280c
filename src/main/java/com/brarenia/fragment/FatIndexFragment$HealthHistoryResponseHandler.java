/*
 * Receives the health history HTTP reply for the owner fragment, clearing its isLoading flag when
 * the request finishes. A non-empty body is passed to a separate FatIndexFragment$MyThread1 to be
 * processed.
 */
package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class FatIndexFragment$HealthHistoryResponseHandler extends AsyncHttpResponseHandler {
	    private FatIndexFragment owner;
		FatIndexFragment$HealthHistoryResponseHandler(FatIndexFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			super.onFailure(statusCode, headers, responseBody, error);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// AsyncHttpResponseHandler calls onFinish after either success or failure, so
			// isLoading is reset in both cases.
			owner.isLoading = false;
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			// An empty body is ignored and starts no thread.
			if (content.length() > 0) {
				FatIndexFragment$MyThread1 mThread1 = new FatIndexFragment$MyThread1(owner, content);
				mThread1.start();
			}
		}
	}
