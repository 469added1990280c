/*
 * Reports the result of saving a whole day as a favorite, using the fragment's shared progress
 * dialog while the request runs. The HTTP library calls onStart before sending, then onSuccess or
 * onFailure, then onFinish; each step that touches the UI is skipped once the fragment has no
 * activity.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

class MySchemeFragment$CollectDayResponseHandler extends AsyncHttpResponseHandler {

	private MySchemeFragment fragment; private ProgressDialog progressDialog;

	MySchemeFragment$CollectDayResponseHandler(MySchemeFragment fragment, ProgressDialog progressDialog) {
		this. fragment = fragment; this. progressDialog = progressDialog;
	}

	/**
	 * A failed request is only logged, and no toast is shown.
	 */
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		System.out.println("收藏本日食谱失败");
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// The response can arrive after the fragment is detached, so the dialog is touched only
		// while an activity is still attached.
		if (fragment.getActivity() != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (fragment.getActivity() != null) {
			progressDialog.setMessage("正在上传,请稍后...");
			progressDialog.show();
		}
	}

	/**
	 * The duplicate text ends in "!" where the meal handler's ends in ".", and both are exact
	 * matches. Other failures toast without the response body.
	 */
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		if (fragment.getActivity() != null) {
			// Only the exact body "[true]" counts as success; a body such as "[ true ]" falls
			// through to the failure branch.
			if ("[true]".equals(content)) {
				MyToast.toast(fragment.getActivity(), fragment
						.getResources()
						.
								getString(R.string.upload_success), Toast.LENGTH_SHORT);
			} else {
				System.out.println(content);
				if (content.equals("[\"This meal had been saved!\"]")) {
					MyToast.toast(fragment.getActivity(), "你已经收藏过了", Toast.LENGTH_SHORT);
				} else {
					MyToast.toast(fragment
									  .getActivity(), fragment.getResources().
							                                                 	getString(R.string.upload_failed),
							Toast.LENGTH_SHORT);
				}
			}
		}
	}
}
