/*
 * Receives the WeChat authorization result and drives the login chain through the handlers in this
 * package. onResp exchanges the auth code for a token. AccessTokenHandler logs in with that token,
 * and TpLoginHandler either registers the user or calls onLoginSuccess. NewUserCheckHandler and
 * MibaoCheckHandler then choose the next screen. The handlers read and write this activity's
 * package-private fields, which carry state between the steps.
 */
package com.brarenia.diabetes.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	ProgressDialog mDialog;
	AlertDialog.Builder mBuilder;
	/**
	 * The access token and the openid that AccessTokenHandler fills in; TpLoginHandler forwards
	 * both to registration.
	 */
	String token;
	String exprein;
	AppConfig appConfig;
	ProgressDialog mloginDialog;
	/**
	 * If non-empty, onLoginSuccess stores this value and password as the credentials; if empty, it
	 * is filled from the response's name.
	 */
	String username;
	private String password;
	boolean isCheckNewPeople=false;

	/**
	 * Returns true if any value in user.roles equals "Doctor", ignoring case. A missing key is
	 * logged and yields false.
	 */
	private boolean checkIsDoctor(JSONObject object) {
		try {
			JSONObject userJsonObject = object.getJSONObject("user");
			JSONObject roles = userJsonObject.getJSONObject("roles");
			JSONArray ja = roles.names();

			for (int i = 0; ja != null && i < ja.length(); i++) {

				String rolesStr = roles.getString(ja.getString(i));
				if ("Doctor".equalsIgnoreCase(rolesStr)) {
					return true;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;

	}

	JsonHttpResponseHandler tpLoginHandler = new TpLoginHandler(this);
	private IWXAPI api;

	/**
	 * NewUserCheckHandler takes the reply and chooses the next screen.
	 */
	private void checkNewPeople() {
		NetEngine.getPhr(appConfig.getMyUid()+"", new NewUserCheckHandler(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);
		mDialog = new ProgressDialog(this);
		appConfig = App.getAppConfig();
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.handleIntent(getIntent(), this);
	}

	public void checkMibao() {
		// The call to trim() relies on onLoginSuccess having set a non-empty name before the chain
		// reaches this point.
		NetEngine.getPwdQuestion(appConfig.getMyName().trim(),
				new MibaoCheckHandler(this));
	}

	public void onLoginSuccess(JSONObject object) {
		try {
			// Resetting first ensures that nothing from a previous login survives alongside the
			// values set below.
			appConfig.reset();
			JSONObject jsonObject = object.getJSONObject("user");
			if (!TextUtils.isEmpty(username)) {
				appConfig.setMyName(username);
				appConfig.setMyPassword(password);
				appConfig.setUsername(username);
				appConfig.setPassword(password);
			} else {
				username = jsonObject.getString("name");
				appConfig.setMyName(username);
				appConfig.setUsername(username);
			}
			// optJSONObject yields null instead of throwing, so a response without tdata skips the
			// third-party fields.
			if (jsonObject.optJSONObject("tdata") != null) {
				JSONObject tdataObject = jsonObject.getJSONObject("tdata");
				if (tdataObject.getString("open_id") != null
						&& !tdataObject.getString("open_id").equals("")) {
					appConfig.setThirdOpenId(tdataObject.getString("open_id"));
				}
				if (tdataObject.getString("access_token") != null
						&& !tdataObject.getString("access_token").equals("")) {
					appConfig.setThirdToken(tdataObject
							.getString("access_token"));
				}
			}

			appConfig.setLoginMethod(104);
			appConfig.setMyUid(jsonObject.getInt("uid"));
			appConfig.setMyPic(jsonObject.getString("picture"));
			appConfig.setUid(jsonObject.getInt("uid"));
			appConfig.setUserPic(jsonObject.getString("picture"));
			appConfig.setSessionId(object.getString("sessid"));
			appConfig.setSessionName(object.getString("session_name"));
			// An empty name ends the flow here, and the activity stays open.
			if (!TextUtils.isEmpty(appConfig.getMyName())) {
				checkNewPeople();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			finish();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			finish();
			break;
		case BaseResp.ErrCode.ERR_OK:
			mDialog.setMessage("正在登陆中。。。");
			if (!mDialog.isShowing()) {
				mDialog.show();
			}
			// The code from SendAuth.Resp is exchanged for the access token, and
			// AccessTokenHandler continues the chain.
			NetEngine.getWeixinAccessToken("YOUR_WECHAT_APP_ID",
					"YOUR_WECHAT_APP_SECRET", "authorization_code",
					((SendAuth.Resp) resp).code, new AccessTokenHandler(this));
			break;
		default:
			break;
		}
	}

}
