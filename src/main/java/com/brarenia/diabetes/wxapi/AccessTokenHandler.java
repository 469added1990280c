/*
 * Handles the reply to the access-token request that WXEntryActivity.onResp sends. On success it
 * stores the access token and the openid on the activity. If the app has no pending authorization
 * flag, it then starts the third-party login, whose reply goes to the activity's tpLoginHandler.
 * Otherwise it saves both values in the app config and closes the activity.
 */
package com.brarenia.diabetes.wxapi;

import android.app.ProgressDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.engine.NetEngine;

import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenHandler extends AsyncHttpResponseHandler {
	final WXEntryActivity activity;

	AccessTokenHandler(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e, String content) {
		super.onFailure(e, content);

	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.mDialog.dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);

		// Created here because NewUserCheckHandler and MibaoCheckHandler later set a message on
		// this dialog and show it without creating it.
		activity.mloginDialog = new ProgressDialog(activity);
		try {

			JSONObject object = new JSONObject(content);
			activity.token = object.getString("access_token");
			activity.exprein = object.getString("openid");
			if (!App.getInstance().weixinAuthPending) {
				NetEngine.tpLogin(104, activity.exprein
						+ "", activity.token, activity.tpLoginHandler);
						
			} else {
				App.getAppConfig().setThirdToken(activity.token);
				App.getAppConfig().setThirdOpenId(activity.exprein);
				activity.finish();
			}
		} catch (JSONException e) {
			// A malformed reply closes the activity without logging in.
			e.printStackTrace();
			activity.finish();
		}

	}

}
