/*
 * Logs the body of a successful state download and does nothing more. Failures fall to the default
 * handler behavior, and no fragment reference is kept.
 */
package com.brarenia.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

class CustomizeFragment$DownloadStateResponseHandler extends AsyncHttpResponseHandler {
    CustomizeFragment$DownloadStateResponseHandler(CustomizeFragment fragment) {
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        Log.i("aaa", "downloadState");
        System.out.println(content);
    }


}
