/*
 * Handles the reply to the question lookup that WXEntryActivity.checkMibao sends. A reply of "[]"
 * or an empty string opens a dialog, and its two listeners lead to question setup or to the main
 * screen. Any other reply, and any failure, opens MainActivity1 and finishes the activity.
 */
package com.brarenia.diabetes.wxapi;

import android.app.AlertDialog;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;

class MibaoCheckHandler extends AsyncHttpResponseHandler {
	final WXEntryActivity activity;

	MibaoCheckHandler(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e, String error) {
		super.onFailure(e, error);
		activity.startActivity(new Intent(activity, MainActivity1.class));
		activity.finish();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (activity.mloginDialog != null && activity.mloginDialog.isShowing()) {
			activity.mloginDialog.dismiss();
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// This requires mloginDialog to be non-null, which holds only because
		// AccessTokenHandler.onSuccess creates it earlier in the chain.
		activity.mloginDialog.setMessage("正在检测密保");
		activity.mloginDialog.show();
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		if ("[]".equals(result)||"".equals(result)) {// 若无密保
			new AlertDialog.Builder(activity)
					.setMessage("便于您找回密码,请设置密保")
					.setNegativeButton("以后设置", new SkipSecretListener(MibaoCheckHandler.this))
					.setPositiveButton("是", new SetSecretListener(MibaoCheckHandler.this))
					.show();
		} else {
			activity.startActivity(new Intent(activity, MainActivity1.class));
			activity.finish();
		}

	}
}
