package com.brarenia.fragment;

import android.util.Log;
import android.view.View;

import com.brarenia.engine.NetEngine;

/**
 * Handles the commit button. The text "同步到服务器" uploads the current reading, and any other text
 * submits it.
 */
class WeightFragment1$2 implements View.OnClickListener {
    final WeightFragment1 fragment;

    WeightFragment1$2(WeightFragment1 $self) {
        this.fragment = $self;
    }

    @Override
    public void onClick(View v) {
        if (fragment.commitButton.getText().equals("同步到服务器")) {

            Log.i("aaa", "同步到服务器");
            // Needs healthTrack to be set, either as the newest stored record or as the last
            // accepted reading.
            NetEngine.uploadHealthTrackBody(fragment.appConfig.getUid(), fragment.healthTrack.getDate(), fragment.healthTrack.getWeight(),
                    fragment.healthTrack.getBodyWater(), fragment.healthTrack.getBodyFat(), fragment.healthTrack.getVisceralFat(),
                    fragment.healthTrack.getMuscle(), fragment.healthTrack.getBone(), new WeightFragment1$2$1(this));
        } else {
            fragment.goBack();
        }

    }
}
