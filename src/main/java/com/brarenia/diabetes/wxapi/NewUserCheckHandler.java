/*
 * Handles the reply to NetEngine.getPhr for the uid that onLoginSuccess stored. A reply of exactly
 * "[false]" sends the user to InitDiabetesInfo. Any other reply is parsed as JSON and its phr
 * value is saved, then the flow goes on through checkMibao without closing the activity here. A
 * failed request shows a toast and falls back to MainActivity1.
 */
package com.brarenia.diabetes.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.init.InitDiabetesInfo;
import com.brarenia.util.JSONUtils;
import com.brarenia.util.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * After login, decides between the initial setup screen and, through the security-question check
 * (checkMibao), the main screen.
 */
class NewUserCheckHandler extends AsyncHttpResponseHandler {
	final WXEntryActivity activity;

	NewUserCheckHandler(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e, String error) {
		super.onFailure(e, error);
		MyToast.toast(activity, "微信检测新用户失败", Toast.LENGTH_SHORT);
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
		activity.mloginDialog.setMessage("正在检测账号状态");
		activity.mloginDialog.show();
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		System.out.println("=========微信检测新用户成功");
		// The comparison is exact, so any other text, such as "[ false ]", takes the existing-user
		// branch.
		if ("[false]".equals(result)) {// 新用户
			activity.startActivity(new Intent(activity, InitDiabetesInfo.class));
			activity.finish();
		
		} else {// 已经是老用户
			// A reply that is not a JSON object is only logged, and the flow still goes on to
			// checkMibao.
			try {
				activity.appConfig.setPhr(JSONUtils
						.getPhr(new JSONObject(result)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.isCheckNewPeople = true;
			// MibaoCheckHandler opens the main screen, after the prompt when no questions are set.
			activity.checkMibao();
		}
	}
}
