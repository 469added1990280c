/*
 * The positive button of the weight confirmation dialog first dismisses the dialog. A stored PHR
 * with a usable height leads either to WeightWarnActivity (request code 109) or to a connection on
 * a background thread, depending on the per-user continue_weight preference. Without one, the PHR
 * is fetched, and ConfirmPhrResponseHandler stores it and connects in onFinish. Both nested
 * classes reach the fragment through the listener's fragment field.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.brarenia.activity.WeightWarnActivity;
import com.brarenia.engine.NetEngine;
import android.util.Log;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.util.JSONUtils;
import org.json.JSONObject;

class WeightFragment$CheckConfirmClickListener
    implements DialogInterface.OnClickListener
{

    final WeightFragment fragment;

    WeightFragment$CheckConfirmClickListener(WeightFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();

        // A PHR counts as usable when it exists and its height is not below 0.1. A height of 0.0
        // therefore triggers a fetch, and so does a null PHR.
        if (fragment.user.getPhr() != null && !(fragment.user.getPhr().getHeight() < 0.1))
        {
            // Preferences live in a per-user file "notice_<uid>", and a missing continue_weight
            // key reads as true, so by default the warning screen is shown.
            if (fragment.getActivity().getSharedPreferences("notice_" + fragment.user.getUid(), Context.MODE_PRIVATE).getBoolean("continue_weight", true))
                this.fragment.startActivityForResult(new Intent(fragment.getActivity(), WeightWarnActivity.class), 109);
            else
                new ConfirmConnectThread(this).start();
        }
        else
        {
            // The uid is turned into a string by concatenation with "".
            NetEngine.getPhr("" + fragment.user.getUid(), new ConfirmPhrResponseHandler(this));
        }
    }

    static class ConfirmPhrResponseHandler extends JsonHttpResponseHandler
    {
        private WeightFragment$CheckConfirmClickListener outer;

        ConfirmPhrResponseHandler(WeightFragment$CheckConfirmClickListener outer)
        {
            super();
            this.outer = outer;
        }

        @Override
        public void onFinish()
        {
            super.onFinish();
            // onFinish runs after success or failure, so the device connection starts even when
            // the PHR fetch failed. The two branches differ only in their log text.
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
            // Stores the parsed PHR on the fragment's user object, which the height check above
            // reads on the next confirmation.
            outer.fragment.user.setPhr(JSONUtils.getPhr(response));
        }
    }

    /**
     * Runs connectBondedDevice on a new thread instead of the dialog's click thread.
     */
    static class ConfirmConnectThread extends Thread {
        private WeightFragment$CheckConfirmClickListener outer;

        ConfirmConnectThread(WeightFragment$CheckConfirmClickListener outer) {
            super();
            this.outer = outer;
        }

        @Override
        public void run() {
            WeightFragment.connectBondedDevice(outer.fragment);
        }
    }
}
