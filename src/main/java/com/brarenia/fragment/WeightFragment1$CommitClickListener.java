/*
 * Handles the weight screen's commit button in two stages. While the button still offers to sync,
 * a tap sends the user id and the healthTrack date and body readings to the server through
 * NetEngine.uploadHealthTrackBody. A successful upload marks the weight as synced and asks the
 * fragment for a health assessment. Any other button label makes the tap go back instead.
 */
package com.brarenia.fragment;

import android.util.Log;
import android.view.View;

import com.brarenia.engine.NetEngine;
import com.loopj.android.http.AsyncHttpResponseHandler;

class WeightFragment1$CommitClickListener implements View.OnClickListener {
    final WeightFragment1 fragment;

    WeightFragment1$CommitClickListener(WeightFragment1 $self) {
        this.fragment = $self;
    }

    @Override
    public void onClick(View v) {
        // The button's own text acts as the state. While it reads 同步到服务器 (sync to server), a tap
        // uploads. Once the assessment handler relabels it, a tap calls goBack.
        if (fragment.commitButton.getText().equals("同步到服务器")) {

            Log.i("aaa", "同步到服务器");
            NetEngine.uploadHealthTrackBody(fragment.appConfig.getUid(), fragment.healthTrack.getDate(), fragment.healthTrack.getWeight(),
                    fragment.healthTrack.getBodyWater(), fragment.healthTrack.getBodyFat(), fragment.healthTrack.getVisceralFat(),
                    fragment.healthTrack.getMuscle(), fragment.healthTrack.getBone(), new SyncResponseHandler(this));
        } else {
            fragment.goBack();
        }

    }

    static class SyncResponseHandler extends AsyncHttpResponseHandler {
        private WeightFragment1$CommitClickListener parent;

        SyncResponseHandler(WeightFragment1$CommitClickListener $self) {
            this.parent = $self;
        }

        @Override
        public void onSuccess(final String content) {
            // The weight is marked as synced before the assessment request starts.
            parent.fragment.healthTrack.setWeightSynchronized(true);
            Log.i("aaa", "同步到服务器成功");
            parent.fragment.requestHealthAssessment();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // A failed upload only logs, and the label stays the same, so the next tap uploads
            // again.
            super.onFailure(error, content);
            Log.i("aaa", "同步到服务器失败" + content);
        }

        @Override
        public void onFinish() {

        }
    }
}
