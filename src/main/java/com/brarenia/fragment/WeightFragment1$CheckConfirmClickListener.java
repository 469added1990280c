/*
 * Handles confirming the check dialog of WeightFragment1 by dismissing the dialog and then leading
 * to a connection to the bonded device. With no stored phr, or a height below 0.1, it first
 * fetches the phr from the server and stores it, then connects once that request finishes. With a
 * height on file, the per-user "continue_weight" preference (default true) either opens
 * WeightWarnActivity with request code 109 or connects on a new thread. The nested handler and
 * thread reach the fragment through the listener's fragment field.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brarenia.activity.WeightWarnActivity;
import com.brarenia.engine.NetEngine;
import android.util.Log;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.util.JSONUtils;
import org.json.JSONObject;

class WeightFragment1$CheckConfirmClickListener implements DialogInterface.OnClickListener {
    final WeightFragment1 fragment;

    WeightFragment1$CheckConfirmClickListener(WeightFragment1 $self) {
        this.fragment = $self;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A height under 0.1 counts as not set, so the phr is fetched again.
        if (fragment.appConfig.loadPhr() == null || fragment.appConfig.loadPhr().getHeight() < 0.1) {
            NetEngine.getPhr(fragment.appConfig.getUid() + "", new ConfirmPhrResponseHandler(this));
        } else {
            // The preferences file is per user: "notice_" followed by the uid.
            SharedPreferences warn = fragment.getActivity().getSharedPreferences("notice_" + fragment.appConfig.getUid(), Context.MODE_PRIVATE);
            if (warn.getBoolean("continue_weight", true)) {

                fragment.startActivityForResult(new Intent(fragment.getActivity(), WeightWarnActivity.class), 109);
            } else {
                new ConfirmConnectThread(this).start();
            }
        }
    }

    static class ConfirmPhrResponseHandler extends JsonHttpResponseHandler {
        private WeightFragment1$CheckConfirmClickListener parent;

        ConfirmPhrResponseHandler(WeightFragment1$CheckConfirmClickListener $self) {
            this.parent = $self;
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // onFinish runs after success or failure, so the device connection is attempted even
            // when the phr request failed; both branches below connect.
            parent.fragment.progressDialog.dismiss();
            SharedPreferences warn = parent.fragment.getActivity().getSharedPreferences("notice_" + parent.fragment.appConfig.getUid(), Context.MODE_PRIVATE);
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
            // Stores the parsed phr in appConfig before onFinish connects.
            parent.fragment.appConfig.setPhr(JSONUtils.getPhr(response));
        }
    }

    static class ConfirmConnectThread extends Thread {
        private WeightFragment1$CheckConfirmClickListener parent;

        ConfirmConnectThread(WeightFragment1$CheckConfirmClickListener $self) {
            this.parent = $self;
        }

        @Override
        public void run() {
            parent.fragment.connectBondedDevice();
        }
    }
}
