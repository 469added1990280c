package com.brarenia.fragment;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.util.JSONUtils;

import org.json.JSONObject;

class WeightFragment$4$1 extends JsonHttpResponseHandler
{
    private WeightFragment$4 outer;

    WeightFragment$4$1(WeightFragment$4 outer)
    {
        super();
        this.outer = outer;
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
        outer.fragment.progressDialog.dismiss();
        if (outer.fragment.getActivity().getSharedPreferences("notice_" + outer.fragment.user.getUid(), Context.MODE_PRIVATE).getBoolean("continue_weight", true)) {
            Log.i("aaa", "---1");
            WeightFragment.connectBondedDevice(outer.fragment);
        } else {
            Log.i("aaa", "----2");
            WeightFragment.connectBondedDevice(outer.fragment);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        outer.fragment.progressDialog.setMessage("正在获取您的Phr");
        outer.fragment.progressDialog.show();
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        super.onSuccess(response);
        outer.fragment.user.setPhr(JSONUtils.getPhr(response));
    }
}
