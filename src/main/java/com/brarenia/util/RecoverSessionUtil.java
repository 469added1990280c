/*
 * Logs in again and copies the returned user record into the app-wide config, restoring the
 * session. LoginTask picks the own-account request or the third-party request by loginMode, and
 * both success paths end in onLoginSuccess. onLoginSuccess first resets the config, then writes
 * credentials, uid, picture, session id and name, third-party tokens and the first linked
 * relationship. A JSON error is printed and leaves only what was written before it.
 */
package com.brarenia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.engine.NetEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecoverSessionUtil {

	SharedPreferences sp = App.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);

	// loginMode 0 is the own account login, any other value is a third-party login
	public static void LoginTask(final int loginMode, final String userName, final String password){
		// Only the value 0 takes the own-account path; every other value, including negative ones,
		// goes to tpLogin with loginMode passed through unchanged.
		if (loginMode == 0)
			NetEngine.login(userName, password, new NetEngine.LoginHandler(userName,password) {
	      		public void onSuccess(JSONObject response) {
	      			// super.onSuccess runs first, so LoginHandler's own handling of the response
	      			// finishes before the config is reset and refilled.
	      			super.onSuccess(response);
	      			onLoginSuccess(response,userName,password,loginMode);
	      		}
	      	});
		else
			NetEngine.tpLogin		(loginMode, userName, password, new AsyncHttpResponseHandler() {
	      		public void onSuccess(String response) {
	      			super.onSuccess(response);
	      			try {
	      				// The third-party reply arrives as text and is parsed here; malformed JSON
	      				// skips onLoginSuccess entirely and leaves the config untouched.
	      				onLoginSuccess(new JSONObject(response),userName,password,loginMode);
	      			} catch (JSONException e) {
	      				e.printStackTrace();
	      			}
	      		}
	      	});
	}

	private static boolean checkIsDoctor(JSONObject response){
	   try {
	        // roles is an object whose values are role names. names() returns null for an empty
	        // object, which the loop guard covers. A missing user or roles key goes to the catch,
	        // and the method returns false.
	        JSONObject roles= response.getJSONObject("user").getJSONObject("roles");
	      	JSONArray roleId = roles.names();
			for(int i = 0;roleId != null && i<roleId.length();i++){				
				if("Doctor".equalsIgnoreCase(roles.getString(roleId.getString(i)))) 
					return true;
				}			
		} catch (JSONException e) {
				e.printStackTrace();
			}
		return false;
	}
	
	public static void onLoginSuccess(JSONObject response,String userName,String password,int loginMode) {
		System.out.println("登陆成功获取的信息是:" + response);
		try {
			App.getAppConfig().reset();		// reset the stored user state before applying the new login
			JSONObject user = response.getJSONObject("user");
			// Credentials are stored only for account login with a non-empty name; for other
			// logins these fields stay as reset left them.
			if (loginMode == 0 && !TextUtils.isEmpty(userName))// 是不是第三方登陆
			{
				App.getAppConfig().setUsername(userName);
				App.getAppConfig().setPassword(password);
				App.getAppConfig().setMyName(userName);
				App.getAppConfig().setMyPassword(password);
			}
			App.getAppConfig().setLoginMethod(loginMode);
			// uid, picture, sessid and session_name are required keys; if any is absent, the
			// getter throws and every later setter is skipped.
			App.getAppConfig().setUid(user.getInt("uid"));
			App.getAppConfig().setDoctor(checkIsDoctor(response));
			App.getAppConfig().setUserPic(user.getString("picture"));
			App.getAppConfig().setMyUid(user.getInt("uid"));
			App.getAppConfig().setMyPic(user.getString("picture"));
			App.getAppConfig().setSessionId(response.getString("sessid"));			
			App.getAppConfig().setSessionName(response.getString("session_name"));
			
			// third-party login data
			if(user.toString().contains("tdata")){
				JSONObject tdata=user.getJSONObject("tdata");
				if (tdata.getString("open_id")!=null&&!tdata.getString("open_id").equals("")) 
					App.getAppConfig().setThirdOpenId(tdata.getString("open_id"));

				if (tdata.getString("access_token")!=null&&!tdata.getString("access_token").equals("")) 	
					App.getAppConfig().setThirdToken(tdata.getString("access_token"));
				}
			App.getAppConfig().setLoginMethod(loginMode);
			if (user.has("relationships")
					&& !"[]".equals(user.getString("relationships"))) {
				JSONArray relationships = user.getJSONArray("relationships");
				JSONObject anotherone = relationships.getJSONObject(0);// 只取前面一个
				App.getAppConfig().setItName(anotherone.getString("name"));
				if (password!=null) App.getAppConfig().setItPassword(password);
				App.getAppConfig().setItUid(anotherone.getInt("uid"));
				App.getAppConfig().setItPic(anotherone.getString("picture"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
