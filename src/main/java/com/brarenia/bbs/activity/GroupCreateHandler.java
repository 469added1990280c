/*
 * Reports the outcome of the create-group request. onStart shows the fragment's progress dialog
 * and onFinish hides it. onSuccess treats an empty body, "null" or "[]" as failure; otherwise it
 * announces success, broadcasts the group action and leaves the screen.
 */
package com.brarenia.bbs.activity;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.MyToast;

class GroupCreateHandler extends AsyncHttpResponseHandler {
	private CreateGroupFragment fragment;

	GroupCreateHandler(CreateGroupFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		MyToast.toast(fragment.getActivity(), "发布失败", Toast.LENGTH_SHORT);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Dismisses only while shown, so a finish with no visible dialog does nothing.
		if (fragment.proDialog.isShowing()) {
			fragment.proDialog.dismiss();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		fragment.proDialog.setMessage("正在创建新小组,请稍候...");
		fragment.proDialog.show();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		// These are exact matches, so a body such as "[ ]" with a space counts as success.
		if (content.equals("null") || content.equals("")
				|| content.equals("[]")) {
			MyToast.toast(fragment.getActivity(), "发布失败", Toast.LENGTH_SHORT);
		} else {
			MyToast.toast(fragment.getActivity(), "发布成功", Toast.LENGTH_SHORT);
			Intent feedIntent = new Intent("com.brarenia.bbs.group");
			fragment.getActivity().sendBroadcast(feedIntent);  
			fragment.goBack();
		}
	}

}
