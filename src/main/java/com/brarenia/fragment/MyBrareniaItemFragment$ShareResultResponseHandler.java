package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.RosterListActivity;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Share response handler like $20; its success callback returns early when the fragment is no
 * longer attached. The progress dialog is shown on start and dismissed on finish.
 */
class MyBrareniaItemFragment$ShareResultResponseHandler extends AsyncHttpResponseHandler {
    private MyBrareniaItemFragment fragment;
    private ProgressDialog progressDialog;
    private boolean openRosterOnSuccess;

    MyBrareniaItemFragment$ShareResultResponseHandler(MyBrareniaItemFragment fragment, ProgressDialog progressDialog, boolean openRosterOnSuccess) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.openRosterOnSuccess = openRosterOnSuccess;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A failure shows no toast here. onFinish still closes the progress dialog.
        super.onFailure(error, content);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        progressDialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        progressDialog.setMessage("正在分享,请稍后...");
        progressDialog.show();
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        if (!fragment.isAdded()) {
            return;
        }
        // Only the exact body "[true]" counts as success.
        if ("[true]".equals(content)) {
            MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.shared_success), Toast.LENGTH_SHORT);
        } else {
            MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.shared_failed), Toast.LENGTH_SHORT);
        }
        if (openRosterOnSuccess && "[true]".equals(content)) {
            // Started from the fragment rather than its activity, only when the flag is set and
            // the share succeeded.
            fragment.startActivity(new Intent(fragment.getActivity(), RosterListActivity.class));
        }
    }
}
