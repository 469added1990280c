package com.brarenia.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.RecoverSessionUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the profile fetch made on each resume. On failure it logs in again with the stored
 * credentials.
 */
class MainActivity1$7 extends AsyncHttpResponseHandler { 

			private MainActivity1 activity;

			MainActivity1$7(MainActivity1 activity) {
				this.activity = activity;
			}

			@Override
			public void onFailure(Throwable arg0, String arg1) { 
				super.onFailure(arg0, arg1);
				System.out.println("================失败============");
				int loginMethodMethod = activity.appConfig.getLoginMethod();			
				// A positive login method restores a third-party login from the open id and token.
				// Zero or below uses username and password.
				if(loginMethodMethod > 0){
					RecoverSessionUtil.LoginTask(loginMethodMethod, activity.appConfig.getThirdOpenId(), activity.appConfig.getThirdToken());
				}else{					
					RecoverSessionUtil.LoginTask(loginMethodMethod, activity.appConfig.getUsername(), activity.appConfig.getPassword());
				}
			}

			@Override
			public void onSuccess(String arg0) {
				super.onSuccess(arg0);
				
				System.out.println("================chenggong============");
				try {
					JSONObject userJsonObj = new JSONObject(arg0);
					try {
						JSONObject userInfo = new JSONObject(arg0);
						activity.appConfig.setMyName(userInfo.getString("name"));
						activity.appConfig.setMyEmail(userInfo.getString("mail"));
						activity.appConfig.setMyNickName(userInfo.getString("nickname"));
						System.out.println("获取的pic地址是====" + userInfo.getString("picture"));
						activity.appConfig.setUserPic(userInfo.getString("picture"));
						activity.appConfig.setUserPic(userInfo.getString("picture"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					 
					// The nickname is set again from the outer parse. It still applies when a
					// field read earlier in the inner block is missing and that block stops early.
					String nickname = userJsonObj.getString("nickname");
					activity.appConfig.setMyNickName(nickname);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				 
			}
		}
