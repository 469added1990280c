/*
 * Reports a week share request. onStart shows the progress dialog with a sharing message and
 * onFinish closes it. onSuccess toasts shared_success only for the exact response "[true]" and
 * shared_failed for anything else.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

class ShareWeekHandler extends AsyncHttpResponseHandler {
	private MySportFragment fragment;
	private ProgressDialog progressDialog;

	ShareWeekHandler(MySportFragment mySportFragment,
			ProgressDialog progressDialog) {
		this.fragment = mySportFragment;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onFailure(Throwable error, String response) {
		// A request failure shows no toast; the user sees only the progress dialog closing in
		// onFinish.
		super.onFailure(error, response);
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
	public void onSuccess(String response) {
		super.onSuccess(response);
		// Unlike the dialog callbacks, the toasts need an attached activity, so a late response
		// shows nothing.
		if (fragment.getActivity() == null) return;
		if ("[true]".equals(response)) {
			MyToast.toast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.shared_success),Toast.LENGTH_SHORT);
		} else {
			MyToast.toast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.shared_failed),Toast.LENGTH_SHORT);
		}

	}}
