/*
 * Shows progress and the result of a share request through the loopj callbacks. onStart shows the
 * passed ProgressDialog with a sharing message, onFinish dismisses it, and onSuccess toasts
 * success or failure. When openRosterList is true, a successful HTTP reply also opens
 * RosterListActivity, whatever the body says.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.RosterListActivity;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

class ShareResponseHandler extends AsyncHttpResponseHandler {
    private MyBrareniaItemFragment fragment;
    private ProgressDialog dialog;
    private boolean openRosterList;

    ShareResponseHandler(MyBrareniaItemFragment fragment, ProgressDialog dialog, boolean openRosterList) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
        this.openRosterList = openRosterList;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A transport failure runs only the library default: no toast is shown and the roster list
        // is not opened, while the dialog still closes in onFinish.
        super.onFailure(error, content);

    }

    @Override
    public void onFinish() {
        super.onFinish();
        dialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog.setMessage("正在分享,请稍后...");
        dialog.show();

    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        if (fragment.getActivity() != null) {
            // Only the exact body [true] counts as shared; any other body, including an empty one,
            // gives the failure toast.
            if ("[true]".equals(response)) {
                MyToast.toast(fragment.getActivity(),
                        fragment.getResources().getString(R.string.shared_success),
                        Toast.LENGTH_SHORT);
            } else {
                MyToast.toast(fragment.getActivity(),
                        fragment.getResources().getString(R.string.shared_failed),
                        Toast.LENGTH_SHORT);
            }
            if (openRosterList) {
                fragment.getActivity().startActivity(
                        new Intent(fragment.getActivity(), RosterListActivity.class));
            }
        }
    }
}
