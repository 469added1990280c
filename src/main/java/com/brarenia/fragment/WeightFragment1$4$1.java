package com.brarenia.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.util.JSONUtils;

import org.json.JSONObject;

/**
 * Fetches the PHR after the confirmation dialog. The progress dialog is shown at the start and
 * dismissed in onFinish.
 */
class WeightFragment1$4$1 extends JsonHttpResponseHandler {
    private WeightFragment1$4 parent;

    WeightFragment1$4$1(WeightFragment1$4 $self) {
        this.parent = $self;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        parent.fragment.progressDialog.dismiss();
        SharedPreferences warn = parent.fragment.getActivity().getSharedPreferences("notice_" + parent.fragment.appConfig.getUid(), Context.MODE_PRIVATE);
        // Both branches call connectBondedDevice, so connecting continues whether or not the PHR
        // fetch succeeded and whatever continue_weight holds.
        if (warn.getBoolean("continue_weight", true)) {

            Log.i("aaa", "---1");
            parent.fragment.connectBondedDevice();
        } else {
            Log.i("aaa", "----2");
            parent.fragment.connectBondedDevice();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        parent.fragment.progressDialog.setMessage("正在获取您的Phr");
        parent.fragment.progressDialog.show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        // Stores the PHR that sendUserInfo later reads for gender, height and age.
        parent.fragment.appConfig.setPhr(JSONUtils.getPhr(response));
    }
}
