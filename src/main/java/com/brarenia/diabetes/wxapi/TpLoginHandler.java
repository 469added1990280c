/*
 * Handles the JSON reply to NetEngine.tpLogin, which AccessTokenHandler calls with provider id
 * 104. The session id and session name are stored first. A uid of -1 means no linked account, so
 * the tdata profile plus the openid and token held on the activity go to RegisterTPActivity. Any
 * other uid hands the whole response to WXEntryActivity.onLoginSuccess.
 */
package com.brarenia.diabetes.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.activity.RegisterTPActivity;
import com.brarenia.util.MyToast;

import org.apache.http.client.HttpResponseException;
import org.json.JSONException;
import org.json.JSONObject;

class TpLoginHandler extends JsonHttpResponseHandler {
	final WXEntryActivity activity;

	TpLoginHandler(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e) {
		super.onFailure(e);
		e.printStackTrace();
		// Only an HTTP 401 shows a message, which asks the user to authorize again; other failures
		// are only logged.
		if (e instanceof HttpResponseException) {
			switch (((HttpResponseException) e).getStatusCode()) {
			case 401:
				MyToast.toast(activity, "授权失效，请重新授权", Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		try {
			JSONObject userJsonObject = response.getJSONObject("user");
			activity.appConfig.setSessionId(response.getString("sessid"));
			activity.appConfig.setSessionName(response
					.getString("session_name"));
			if (userJsonObject.getInt("uid") == -1) {
				JSONObject tdata = userJsonObject.getJSONObject("tdata");
				Intent intent = new Intent(activity, RegisterTPActivity.class);
				intent.putExtra("pid", 104);

				intent.putExtra("open_id", activity.exprein);
				intent.putExtra("access_token", activity.token);

				intent.putExtra("nickname", tdata.getString("nickname"));
				intent.putExtra("profile_image_url", tdata.getString("profile_image_url"));
				intent.putExtra("gender", tdata.getString("gender"));
				activity.startActivity(intent);
				activity.finish();

			} else {
				activity.onLoginSuccess(response);

			}
		} catch (JSONException e) {
			// A missing key stops the flow here and leaves the activity open.
			e.printStackTrace();
		}

	}
}
