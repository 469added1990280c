/*
 * Passes the downloaded food preference reply to the fragment's parseFoodInfo.
 */
package com.brarenia.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

class HealthDocumentFragment$FoodPreferenceResponseHandler extends AsyncHttpResponseHandler {
    private HealthDocumentFragment fragment;

    HealthDocumentFragment$FoodPreferenceResponseHandler(HealthDocumentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        Log.i("aaa", "download" + s);
        System.out.println(s);
        // Only success is overridden, so on failure the base AsyncHttpResponseHandler behaviour
        // applies and nothing is parsed.
        fragment.parseFoodInfo(s);
    }
}
