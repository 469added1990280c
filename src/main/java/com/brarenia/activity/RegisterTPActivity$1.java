package com.brarenia.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

class RegisterTPActivity$1 extends AsyncHttpResponseHandler {
	private RegisterTPActivity activity;

	RegisterTPActivity$1(RegisterTPActivity registerTPActivity) {
		activity = registerTPActivity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		activity.progressDialog.dismiss();
		MyToast.toast(activity.getApplicationContext(), "连接服务器失败",
				Toast.LENGTH_SHORT);
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.progressDialog.setMessage("正在提交,请稍后...");
		activity.progressDialog.show();

	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		if (!content.contains("[true]")) {
			activity.progressDialog.dismiss();
		}
		if (content.contains("[true]")) {
			// 绑定账号
			NetEngine.tpBindAlt(activity.pid, activity.openId, activity.accessToken,
					activity.bindHandler);
			NetEngine.login(activity.username, activity.password, activity.loginHandler);

		} else if ("[\"VerifyCodeUnvalidated\"]".equals(content)) {
			MyToast.toast(activity.getApplicationContext(), "验证码错误",
					Toast.LENGTH_SHORT);
		} else if ("[\"PhoneUnused\"]".equals(content)) {
			MyToast.toast(activity.getApplicationContext(), "该手机号未获取验证码",
					Toast.LENGTH_SHORT);
		} else {
			MyToast.toast(activity.getApplicationContext(), "提交失败", Toast.LENGTH_SHORT);
		}
	}
}
