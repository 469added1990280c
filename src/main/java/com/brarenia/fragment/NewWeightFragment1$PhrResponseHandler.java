/*
 * Fetches the Phr value for NewWeightFragment1. onStart shows the fragment's progress dialog with
 * a fetching message, and onSuccess stores JSONUtils.getPhr of the reply through appConfig.setPhr.
 * onFinish closes the dialog and may open the weight warning screen.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.activity.WeightWarnActivity;
import com.brarenia.util.JSONUtils;

import org.json.JSONObject;

class NewWeightFragment1$PhrResponseHandler extends JsonHttpResponseHandler {
    private NewWeightFragment1 fragment;

    NewWeightFragment1$PhrResponseHandler(NewWeightFragment1 newWeightFragment1) {
        this.fragment = newWeightFragment1;
    }

    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        this.fragment.appConfig.setPhr(JSONUtils.getPhr(response));
    }

    public void onStart() {
        super.onStart();
        this.fragment.progressDialog.setMessage("正在获取您的Phr");
        this.fragment.progressDialog.show();
    }

    public void onFinish() {
        super.onFinish();
        this.fragment.progressDialog.dismiss();
        // onFinish runs after both success and failure, so the warning screen opens with request
        // code 109 whether or not a Phr was stored. It is skipped only when notice_<uid> holds
        // continue_weight as false, and an absent key counts as true.
        if (this.fragment.getActivity().getSharedPreferences("notice_" + this.fragment.appConfig.getUid(), Context.MODE_PRIVATE).getBoolean("continue_weight", true)) {
            this.fragment.startActivityForResult(new Intent(this.fragment.getActivity(), WeightWarnActivity.class), 109);
        }
    }
}
