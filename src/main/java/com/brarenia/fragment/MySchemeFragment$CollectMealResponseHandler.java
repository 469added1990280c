/*
 * Handles the reply to the favorite-meal upload. It works like the dish handler: the fragment's
 * shared progress dialog is shown in onStart and dismissed in onFinish, and onSuccess maps the
 * body to a toast. Unlike that handler, a failure is only logged, with no toast, and the success
 * and failure texts come from string resources.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

class MySchemeFragment$CollectMealResponseHandler extends AsyncHttpResponseHandler {

	private MySchemeFragment fragment; private ProgressDialog progressDialog;

	MySchemeFragment$CollectMealResponseHandler(MySchemeFragment fragment, ProgressDialog progressDialog) {
		this. fragment = fragment; this. progressDialog = progressDialog;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		System.out.println("收藏本餐\u57d4失败" + error.getMessage() + "content==" + content);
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
		// super.onSuccess sits inside the attached check, so a detached fragment skips it as well
		// as the toast.
		if (fragment.getActivity() != null) {
			super.onSuccess(content);
			// "[true]" is success, and exactly ["This meal had been saved."] means the meal was
			// already saved; any other body is appended to the upload_failed text.
			if ("[true]".equals(content)) {
				MyToast.toast(fragment.getActivity(), fragment
						.getResources().
						                 getString(R.string.upload_success), Toast.LENGTH_SHORT);
			} else {
				System.out.println(content);
				if (content.equals("[\"This meal had been saved.\"]")) {
					MyToast.toast(fragment.getActivity(), "你已经收藏了", Toast.LENGTH_SHORT);
				} else {
					MyToast.toast(fragment.getActivity(), fragment
							.getResources().
							                 getString(R.string.upload_failed) + content,
							Toast.LENGTH_SHORT);
				}
			}
		}
	}
}
