/*
 * Passes the downloaded sport plan reply to the fragment's parseSportInfo.
 */
package com.brarenia.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 下载运动方案
 */
class HealthDocumentFragment$SportPlanResponseHandler extends AsyncHttpResponseHandler {
    private HealthDocumentFragment fragment;

    HealthDocumentFragment$SportPlanResponseHandler(HealthDocumentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        Log.i("aaa", "downSportPlan");
        System.out.println(s);
        // Failure is not overridden, so a failed download leaves the sport fields unchanged.
        fragment.parseSportInfo(s);
    }
}
