/*
 * Fetches the PHR. onStart shows the progress dialog, and success stores the PHR on the fragment's
 * user. onFinish dismisses the dialog and connects the bonded device whether or not the fetch
 * succeeded.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.util.JSONUtils;

import org.json.JSONObject;

class WeightFragment$PhrResponseHandler extends JsonHttpResponseHandler
{

    private WeightFragment fragment;

    WeightFragment$PhrResponseHandler(WeightFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
        this.fragment.progressDialog.dismiss();
        // continue_weight, read from the per-user "notice_<uid>" file with true as default, only
        // changes the log tag here, since both branches connect.
        if (this.fragment.getActivity().getSharedPreferences("notice_" + this.fragment.user.getUid(), Context.MODE_PRIVATE).getBoolean("continue_weight", true))
        {
            Log.i("aaa", "---1");
            WeightFragment.connectBondedDevice(fragment);
        }
        else
        {
            Log.i("aaa", "----2");
            WeightFragment.connectBondedDevice(fragment);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        this.fragment.progressDialog.setMessage("正在获取您的Phr");
        this.fragment.progressDialog.show();
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        super.onSuccess(response);
        this.fragment.user.setPhr(JSONUtils.getPhr(response));
    }
}
