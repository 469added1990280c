package com.brarenia.fragment;

import android.util.Log;
import android.view.View;

import com.brarenia.engine.NetEngine;

class WeightFragment$2
    implements View.OnClickListener
{

    final WeightFragment fragment;

    WeightFragment$2(WeightFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (fragment.commitButton.getText().equals("同步到服务器"))
        {
            Log.i("aaa", "同步到服务器");
            NetEngine.uploadHealthTrackBody(fragment.user.getUid(), fragment.healthTrack.getDate(), fragment.healthTrack.getWeight(), fragment.healthTrack.getBodyWater(), fragment.healthTrack.getBodyFat(), fragment.healthTrack.getVisceralFat(), fragment.healthTrack.getMuscle(), fragment.healthTrack.getBone(), new WeightFragment$2$1(this));
        } else
        {
            fragment.goBack();
        }
    }
}
