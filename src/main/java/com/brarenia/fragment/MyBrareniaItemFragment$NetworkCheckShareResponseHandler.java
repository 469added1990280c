/*
 * Handles the async response of a share request made from the item fragment. It shows the shared
 * progress dialog on start, toasts a network message on failure, toasts success or failure when a
 * body arrives, and dismisses the dialog on finish. Every callback first checks that the fragment
 * still has an activity, so once the fragment is detached all of its UI work is skipped, including
 * the dismiss in onFinish.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.RosterListActivity;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

class MyBrareniaItemFragment$NetworkCheckShareResponseHandler extends AsyncHttpResponseHandler {
    private MyBrareniaItemFragment fragment;
    private ProgressDialog progressDialog;
    /**
     * When true, a successful share also opens the roster list screen.
     */
    private boolean openRosterOnSuccess;

    MyBrareniaItemFragment$NetworkCheckShareResponseHandler(MyBrareniaItemFragment fragment, ProgressDialog progressDialog, boolean openRosterOnSuccess) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.openRosterOnSuccess = openRosterOnSuccess;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        if (fragment.getActivity() != null) {
            // The failure toast is always the network-check message, whatever the error or
            // content.
            MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (fragment.getActivity() != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (fragment.getActivity() != null) {
            progressDialog.setMessage("正在分享,请稍后...");
            progressDialog.show();
        }
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        if (fragment.getActivity() != null) {
            // Only the exact body "[true]" counts as success; any other body, null included, gets
            // the failure toast.
            if ("[true]".equals(content)) {
                MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.shared_success), Toast.LENGTH_SHORT);
            } else {
                MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.shared_failed), Toast.LENGTH_SHORT);
            }
            // The roster screen opens only when the flag is set and the share succeeded.
            if (openRosterOnSuccess && "[true]".equals(content)) {
                fragment.getActivity().startActivity(new Intent(fragment.getActivity(), RosterListActivity.class));
            }
        }
    }
}
