package com.brarenia.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Handler that only logs a fixed tag and prints the raw response body.
 */
class CustomizeFragment$30 extends AsyncHttpResponseHandler {
    CustomizeFragment$30(CustomizeFragment fragment) {
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        Log.i("aaa", "downloadState");
        System.out.println(content);
    }


}
