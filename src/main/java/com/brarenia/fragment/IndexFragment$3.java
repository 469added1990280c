package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Handles one day's history request; a successful body is parsed on a worker thread.
 */
class IndexFragment$3 extends AsyncHttpResponseHandler {
    private IndexFragment fragment;

    IndexFragment$3(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // onFinish follows both success and failure, so loading is cleared either way.
        this.fragment.loading = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        // Empty bodies are not parsed.
        if(response.length() > 0) {
            IndexFragment$MyThread1 thread = new IndexFragment$MyThread1(this.fragment, response);
            thread.start();
        }
    }
}
