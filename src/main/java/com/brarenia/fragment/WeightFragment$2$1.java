package com.brarenia.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

class WeightFragment$2$1 extends AsyncHttpResponseHandler
{
    private WeightFragment$2 owner;

    WeightFragment$2$1(WeightFragment$2 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable e, String content)
    {
        super.onFailure(e, content);
        Log.i("aaa", "同步到服务器失败" + content);
    }

    @Override
    public void onFinish()
    {
    }

    @Override
    public void onSuccess(String content)
    {
        owner.fragment.healthTrack.setWeightSynchronized(true);
        Log.i("aaa", "同步到服务器成功");
        WeightFragment.loadHealthAssess(owner.fragment);
    }
}
