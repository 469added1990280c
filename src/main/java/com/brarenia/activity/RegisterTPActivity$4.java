package com.brarenia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.engine.NetEngine;
import com.brarenia.service.BBSService;
import com.brarenia.util.MyToast;

import java.net.UnknownHostException;

import org.apache.http.client.HttpResponseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterTPActivity$4 extends AsyncHttpResponseHandler {
	final RegisterTPActivity activity;

	RegisterTPActivity$4(RegisterTPActivity registerTPActivity) {
		this.activity = registerTPActivity;
	}

	public void onFailure(Throwable throwable) {
		super.onFailure(throwable);
		throwable.printStackTrace();
	}

	public void onFailure(Throwable throwable, String content) {
		String s = "绑定出错";
		super.onFailure(throwable, content);
		if (!(throwable instanceof UnknownHostException)) {
			if (throwable instanceof HttpResponseException) {
				switch (((HttpResponseException) throwable).getStatusCode()) {

				case 401:
					s = "用户名或密码错误";
					break;

				case 406:
					s = "您已登录，正在自动注销，请在自动注销后重新绑定";
					NetEngine.logout(new RegisterTPActivity$4$1(this));
					break;
				}
			}
		} else {
			s = "网络访问失败";
		}
		MyToast.toast(activity.getApplicationContext(), s, Toast.LENGTH_SHORT);
	}

	public void onFinish() {
		super.onFinish();
		activity.progressDialog.dismiss();
		if (activity.appConfig.getUsername() != null
				&& !"".equals(activity.appConfig.getUsername())) {
			NetEngine.getDietaryPattern((new StringBuilder()).append(
					activity.appConfig.getUid()).toString(),
					new RegisterTPActivity$5(activity));
		}
	}

	public void onStart() {
		super.onStart();
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("绑定中,请稍后...");
		activity.progressDialog.show();
	}

	public void onSuccess(String s) {
		super.onSuccess(s);
		try {
			activity.appConfig.reset();
			activity.appConfig.setUsername(activity.username);
			activity.appConfig.setPassword(activity.password);
			MyToast.toast(activity.getApplicationContext(), "绑定成功",
					Toast.LENGTH_SHORT);
			if (!"".equals(activity.appConfig.getUsername())) {
				activity.startService(new Intent(activity, BBSService.class));
			}
			JSONObject jsonobject = (new JSONObject(s))
					.getJSONObject("user");
			activity.appConfig.setUid(jsonobject.getInt("uid"));
			activity.appConfig.setDoctor(RegisterTPActivity.isDoctor(s));
			activity.appConfig.setUserPic(jsonobject.getString("picture"));
			activity.appConfig.setMyName(activity.username);
			activity.appConfig.setMyPassword(activity.password);
			activity.appConfig.setMyUid(jsonobject.getInt("uid"));
			activity.appConfig.setMyPic(jsonobject.getString("picture"));
			if (!"[]".equals(jsonobject.getString("relationships"))) {
				JSONArray jsonarray = jsonobject
						.getJSONArray("relationships");
				JSONObject jsonobject1 = jsonarray.getJSONObject(0);
				activity.appConfig.setItName(jsonobject1.getString("name"));
				activity.appConfig.setItPassword(activity.password);
				activity.appConfig.setItUid(jsonobject1.getInt("uid"));
				activity.appConfig.setItPic(jsonobject1.getString("picture"));
			}
		} catch (JSONException e) {
			MyToast.toast(activity.getApplicationContext(), "信息获取出错",
					Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}
}
