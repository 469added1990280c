package com.brarenia.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

@SuppressWarnings("deprecation")
class HeredityCheckFragment$1 extends AsyncHttpResponseHandler {
	private HeredityCheckFragment checkFragment;
	
	HeredityCheckFragment$1(HeredityCheckFragment checkFragment){
		this.checkFragment=checkFragment;
	}

	/**
	 * On a failed request, logs the response body and shows a short "上传失败" toast. The fragment
	 * stays open.
	 */
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		System.out.println("遗传风险检查结果失败" + content + "===" + content);
		MyToast.toast(checkFragment.getActivity(), "上传失败", Toast.LENGTH_SHORT);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		checkFragment.progressDialog.dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
		checkFragment.progressDialog.setMessage("正在提交");
		checkFragment.progressDialog.show();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		// Only the exact body "[true]" counts as success: it broadcasts com.brarenia.healthyasses
		// locally and goes back to the screen that opened the check. Any other body shows the
		// upload_failed toast and stays on screen.
		if ("[true]".equals(content)) {
			Intent intent = new Intent("com.brarenia.healthyasses");
			LocalBroadcastManager.getInstance(checkFragment.getActivity())
					.sendBroadcast(intent);
			checkFragment.goBack();
		} else {
			MyToast.toast(checkFragment.getActivity(),
					checkFragment.getResources()
							.getString(R.string.upload_failed),
					Toast.LENGTH_SHORT);
		}
	}

}
