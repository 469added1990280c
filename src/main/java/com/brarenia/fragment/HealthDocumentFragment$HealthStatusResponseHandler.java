/*
 * Passes the downloaded health status reply to the fragment's parseHealthStatus.
 */
package com.brarenia.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

class HealthDocumentFragment$HealthStatusResponseHandler extends AsyncHttpResponseHandler {
    private HealthDocumentFragment fragment;

    HealthDocumentFragment$HealthStatusResponseHandler(HealthDocumentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        Log.i("aaa", "downloadState");
        System.out.println(s);
        // Failure is not overridden, so the fragment's fields keep their current values when the
        // download fails.
        fragment.parseHealthStatus(s);
    }
}
