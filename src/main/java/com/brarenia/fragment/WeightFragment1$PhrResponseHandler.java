/*
 * Shows a progress dialog while the PHR request runs and stores the parsed PHR in appConfig on
 * success. When the request ends, whether it succeeded or failed, the dialog is dismissed and the
 * bonded scale connection is started.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.util.JSONUtils;

import org.json.JSONObject;

/**
 * Same PHR fetch as WeightFragment1$CheckConfirmClickListener.ConfirmPhrResponseHandler, started directly from startCheck when no confirmation is
 * asked.
 */
class WeightFragment1$PhrResponseHandler extends JsonHttpResponseHandler {
    private WeightFragment1 fragment;

    WeightFragment1$PhrResponseHandler(WeightFragment1 $self) {
        this.fragment = $self;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.progressDialog.setMessage("正在获取您的Phr");
        fragment.progressDialog.show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.progressDialog.dismiss();
        // The preferences file is per user: uid 7 reads notice_7.
        SharedPreferences warn = fragment.getActivity().getSharedPreferences("notice_" + fragment.appConfig.getUid(), Context.MODE_PRIVATE);
        // The flag defaults to true when it is absent. Both branches call connectBondedDevice, so
        // the flag only changes which line is logged.
        if (warn.getBoolean("continue_weight", true)) {

            Log.i("aaa", "---1");
            fragment.connectBondedDevice();
        } else {
            Log.i("aaa", "----2");
            fragment.connectBondedDevice();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        // This is the only place that writes the PHR; a failed request leaves the earlier
        // appConfig value in place.
        fragment.appConfig.setPhr(JSONUtils.getPhr(response));
    }
}
