/*
 * Shows the progress and the result of saving a dish as a favorite. onStart shows the fragment's
 * shared progress dialog with an uploading message, and onFinish dismisses it. onSuccess turns the
 * server body into a toast, and onFailure logs the error and toasts the check-network string. Each
 * step that touches the dialog or shows a toast first checks fragment.getActivity() != null, so
 * callbacks that arrive after the fragment is detached only log.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * 收藏本菜的回调函数
 * Handler
 */
class MySchemeFragment$CollectFoodResponseHandler extends AsyncHttpResponseHandler {

	private MySchemeFragment fragment; private ProgressDialog progressDialog;

	MySchemeFragment$CollectFoodResponseHandler(MySchemeFragment fragment, ProgressDialog progressDialog) {
		this. fragment = fragment; this. progressDialog = progressDialog;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// The log line runs even when detached; only the toast needs an attached activity.
		System.out.println("收藏失败" + error + "==and==" + content);
		if (fragment.getActivity() != null) {
			MyToast.toast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.check_network), Toast.LENGTH_SHORT);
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
			progressDialog.setMessage("正在上传,请稍后...");
			progressDialog.show();
		}
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		if (fragment.getActivity() != null) {
			// The match is exact: only the body "[true]" is success, so the same text with
			// surrounding whitespace goes to the else branch.
			if ("[true]".equals(content)) {
				MyToast.toast(fragment.getActivity(), "收藏成功", Toast.LENGTH_SHORT);
			} else {
				System.out.println(content);
				// Only the exact body ["This food had been saved."] means the dish is already a
				// favorite; any other body is shown raw after the failure text.
				if (content.equals("[\"This food had been saved.\"]")) {
					MyToast.toast(fragment.getActivity(), "你已经收藏过了", Toast.LENGTH_SHORT);
				} else {
					MyToast.toast(fragment.getActivity(), "收藏失败"+content, Toast.LENGTH_SHORT);
				}
			}
		}
	}
}
