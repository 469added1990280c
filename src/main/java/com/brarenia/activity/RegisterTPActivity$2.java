package com.brarenia.activity;

import android.widget.Toast;

import com.brarenia.engine.NetEngine;
import com.brarenia.engine.NetEngine.LoginHandler;
import com.brarenia.util.MyToast;

import java.net.UnknownHostException;

import org.apache.http.client.HttpResponseException;
import org.json.JSONArray;
import org.json.JSONObject;

class RegisterTPActivity$2 extends LoginHandler {
	final RegisterTPActivity activity;

	RegisterTPActivity$2(RegisterTPActivity registerTPActivity,
			String username, String password) {
		super(username, password);
		this.activity = registerTPActivity;
	}

	public void onFailure(Throwable throwable, JSONArray jsonarray) {
		String s = "绑定出错";
		super.onFailure(throwable, jsonarray);
		if (!(throwable instanceof UnknownHostException)) {
			if (throwable instanceof HttpResponseException) {
				switch (((HttpResponseException) throwable).getStatusCode()) {
				case 401:
					s = "用户名或密码错误";
					break;

				case 406:
					s = "您已登录示例账号，正在自动注销，请在自动注销后重新绑定";
					NetEngine.logout(new RegisterTPActivity$2$1(this));
					break;

				default:
					break;
				}
			}
		} else {
			s = "网络访问失败";
		}
		MyToast.toast(activity.getApplicationContext(), s, Toast.LENGTH_SHORT);
		activity.progressDialog.dismiss();
	}

	public void onFinish() {
		super.onFinish();
		activity.progressDialog.dismiss();
		if (activity.appConfig.getUsername() != null
				&& !"".equals(activity.appConfig.getUsername())) {
			NetEngine.getDietaryPattern((new StringBuilder())
					.append(activity.appConfig.getUid()).toString(),
					new RegisterTPActivity$5(activity));
		}
	}

	public void onSuccess(JSONObject jsonobject) {
		super.onSuccess(jsonobject);
		activity.onBindSuccess(jsonobject);
	}
}
