/*
 * Reports the result of a week collect request. onStart shows the fragment's progress dialog,
 * onFinish closes it, and onSuccess or onFailure shows a toast. Each callback first checks that
 * the fragment still has an activity, so a response that arrives after the fragment is detached
 * changes nothing on screen.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

class CollectWeekHandler extends AsyncHttpResponseHandler {
	private MySportFragment fragment;
	private ProgressDialog progressDialog;

	CollectWeekHandler(MySportFragment mySportFragment,
			ProgressDialog progressDialog) {
		this.fragment = mySportFragment;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// The toast appears only when the fragment is still attached; the progress dialog is still
		// closed by onFinish after a failure.
		if (fragment.getActivity() != null) {
			MyToast.toast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.upload_failed),Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		Activity activity = fragment.getActivity();
		if (activity != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Activity activity = fragment.getActivity();
		if (activity != null) {
			// The same dialog is reused by other requests, so its message is set again on every
			// start.
			progressDialog.setMessage("正在上传,请稍后...");
			progressDialog.show();
		}
	}

	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);
		Activity activity = fragment.getActivity();
		if (activity != null) {
			// Responses are matched as exact strings: "[true]" is success, the saved message means
			// already collected, and anything else is upload_failed. A request failure shows
			// upload_failed too.
			if ("[true]".equals(response)) {
				MyToast.toast(fragment.getActivity(), "收藏成功",Toast.LENGTH_SHORT);
			} else {
				// The raw response is printed for every answer that is not "[true]", including the
				// already-collected one.
				System.out.println("收藏失败"+"===="+response);
				if (response.equals("[\"This schedule had been saved!\"]")) {
					MyToast.toast(fragment.getActivity(), "您已经收藏过了",
							Toast.LENGTH_SHORT);
				} else {
					MyToast.toast(fragment.getActivity(), fragment.getResources()
							.getString(R.string.upload_failed),Toast.LENGTH_SHORT);
				}
			}
		}

	}}
