/*
 * The commit button's label picks its action. "同步到服务器" uploads the current healthTrack's weight
 * and body values for the user. On success, SyncResponseHandler flags the record as synchronized
 * and calls loadHealthAssess. Any other label calls goBack.
 */
package com.brarenia.fragment;

import android.util.Log;
import android.view.View;

import com.brarenia.engine.NetEngine;
import com.loopj.android.http.AsyncHttpResponseHandler;

class WeightFragment$CommitClickListener
    implements View.OnClickListener
{

    final WeightFragment fragment;

    WeightFragment$CommitClickListener(WeightFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // The label is compared by text, so changing the button text anywhere else also changes
        // what a click does.
        if (fragment.commitButton.getText().equals("同步到服务器"))
        {
            Log.i("aaa", "同步到服务器");
            NetEngine.uploadHealthTrackBody(fragment.user.getUid(), fragment.healthTrack.getDate(), fragment.healthTrack.getWeight(), fragment.healthTrack.getBodyWater(), fragment.healthTrack.getBodyFat(), fragment.healthTrack.getVisceralFat(), fragment.healthTrack.getMuscle(), fragment.healthTrack.getBone(), new SyncResponseHandler(this));
        } else
        {
            fragment.goBack();
        }
    }

    static class SyncResponseHandler extends AsyncHttpResponseHandler
    {
        private WeightFragment$CommitClickListener owner;

        SyncResponseHandler(WeightFragment$CommitClickListener owner)
        {
            super();
            this.owner = owner;
        }

        @Override
        public void onFailure(Throwable e, String content)
        {
            // Failure is only logged. The record stays unsynchronized and no assessment is
            // requested.
            super.onFailure(e, content);
            Log.i("aaa", "同步到服务器失败" + content);
        }

        /**
         * Left empty and does not call super.
         */
        @Override
        public void onFinish()
        {
        }

        @Override
        public void onSuccess(String content)
        {
            // Only the in-memory record is flagged, and nothing is written to storage here.
            owner.fragment.healthTrack.setWeightSynchronized(true);
            Log.i("aaa", "同步到服务器成功");
            WeightFragment.loadHealthAssess(owner.fragment);
        }
    }
}
