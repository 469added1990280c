package com.brarenia.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Upload callback. On failure it only logs; on success it marks the record and asks for a health
 * assessment.
 */
class WeightFragment1$2$1 extends AsyncHttpResponseHandler {
    private WeightFragment1$2 parent;

    WeightFragment1$2$1(WeightFragment1$2 $self) {
        this.parent = $self;
    }

    @Override
    public void onSuccess(final String content) {
        // Only the in-memory record is flagged here; this handler writes nothing to the database.
        parent.fragment.healthTrack.setWeightSynchronized(true);
        Log.i("aaa", "同步到服务器成功");
        parent.fragment.requestHealthAssessment();
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.i("aaa", "同步到服务器失败" + content);
    }

    @Override
    public void onFinish() {

    }
}
