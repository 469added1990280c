/*
 * Drives the login screen, using either a password login through NetEngine.login or a Weibo/QQ
 * login through ShareSDK. For third-party login, authorization reports to platformListener, which
 * posts to a Handler that calls NetEngine.tpLogin. Both paths reach handleLoginResult, which
 * writes user, child and session data to appConfig and SharedPreferences. checkInitialized then
 * fetches the health record and opens either InitDiabetesInfo or MainActivity1. A third-party
 * reply with uid -1 goes to RegisterTPActivity instead. loginType, platform and progressDialog are
 * shared across these callbacks; each request's start replaces progressDialog and its callbacks
 * dismiss it.
 */
package com.brarenia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.brarenia.SceenMannager;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.init.InitDiabetesInfo;
import com.brarenia.util.JSONUtils;
import com.brarenia.util.MyToast;
import com.brarenia.util.Utils;
import com.brarenia.view.BrareniaDialog;

import org.apache.http.client.HttpResponseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.UnknownHostException;
import java.util.HashMap;

import timber.log.Timber;

/**
 * 登陆主界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {


	private EditText usernameInput;
	private EditText passwordInput;
	Button loginButton;
	private TextView registerButton; 
	private ImageView qzoneLoginButton;
	
	private ImageView weiboLoginButton;
	
	private ImageView weixinLoginButton;
	
	
	/**
	 * tokenPrefs ("user_token") receives the numeric uid under "token"; loginPrefs ("user_login")
	 * receives the isAtLogin flag, both in handleLoginResult.
	 */
	private SharedPreferences tokenPrefs = null;
	private SharedPreferences loginPrefs = null;
	/**
	 * Filled from the form only on password login; on third-party login username is null until
	 * handleLoginResult takes the server's "name".
	 */
	String username;
	private String password;

	ProgressDialog progressDialog;
	private TextView secretButton;
	/**
	 * 0 for password, 102 for Weibo, 103 for QQ; sent as pid to tpLogin and RegisterTPActivity and
	 * stored through setLoginMethod.
	 */
	int loginType;
	/**
	 * 第三方登陆返回处理
	 */
	JsonHttpResponseHandler loginResponseHandler = new JsonHttpResponseHandler() {
		
		@Override
		public void onFailure(Throwable arg0) {
			super.onFailure(arg0);
			arg0.printStackTrace();
			System.out.println("登陆失败" + arg0.getMessage());
			if (arg0 instanceof HttpResponseException) {
				// A 401 means the server refused the platform credentials. The account is dropped
				// and authorization restarts, and a later success comes back through
				// platformListener and handler case 1 to a fresh tpLogin.
				if (((HttpResponseException)arg0).getStatusCode() == 401) {
					platform.removeAccount();
					platform.authorize();
				} else {
					 new BrareniaDialog.Builder(LoginActivity.this)
				        .setTitle(getString(R.string.tplogin_failed))
				        .setMessage(getString(R.string.error_msg_with_colon, arg0.getMessage()))
				        .show();
				}
			} else {
				 new BrareniaDialog.Builder(LoginActivity.this)
			        .setTitle(getString(R.string.tplogin_failed))
			        .setMessage(getString(R.string.error_msg_with_colon, arg0.getMessage()))
			        .show();
			}
		}
		
		@Override
		public void onFinish() {
			// Dismisses the dialog that handler case 1 opened, after either success or failure.
			super.onFinish();
			System.out.println("登陆完毕");
			progressDialog.dismiss();
		}
		
		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			System.out.println("登陆成功");
			try {
				// The session id and name are saved before the uid check, so they are also kept
				// when the user goes on to RegisterTPActivity.
				JSONObject user = response.getJSONObject("user");
				appConfig.setSessionId(response.getString("sessid"));
				appConfig.setSessionName(response.getString("session_name"));
				// The code treats uid -1 as a third-party user with no account here. The
				// platform's open id and token, the loginType as pid, and the tdata profile fields
				// go to RegisterTPActivity, and this screen finishes.
				if (user.getInt("uid") == -1) {
					JSONObject tdata = user.getJSONObject("tdata");
					Intent intent = new Intent(LoginActivity.this, RegisterTPActivity.class);
					intent.putExtra("pid", loginType);
					intent.putExtra("open_id", platform.getDb().getUserId());
					intent.putExtra("access_token", platform.getDb().getToken());
					intent.putExtra("nickname", tdata.getString("nickname"));
					intent.putExtra("profile_image_url", tdata.getString("profile_image_url"));
					intent.putExtra("gender", tdata.getString("gender"));
					startActivity(intent);
					overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
					finish();
				} else {
					handleLoginResult(response);
				}
			} catch (JSONException e) {
				// A missing key only logs; onFinish still closes the dialog.
				e.printStackTrace();
			}
			
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 123 reruns the health record check. Result 100 comes from the RegisterActivity1
		// launch below and copies back the newly registered username.
		if (requestCode == 123 && resultCode == RESULT_OK) {
			progressDialog.show();
			checkInitialized();
		} else if (requestCode == 100 && resultCode == RESULT_OK) {
			usernameInput.setText(data.getStringExtra("username"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_login: 
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
			// Hides the keyboard before validation so toasts and the progress dialog are not
			// covered.
			imm.hideSoftInputFromWindow(loginButton.getWindowToken(), 0);

			username = usernameInput.getEditableText().toString().trim();
			password = passwordInput.getEditableText().toString().trim();
			// "".endsWith(x) is true only when x is empty, so each check stops a blank trimmed
			// field before any request is sent.
			if ("".endsWith(username.trim())) {
				MyToast.toast(this, "用户名不能为空", Toast.LENGTH_LONG);
				break;
			}
			if ("".endsWith(password.trim())) {
				MyToast.toast(this, "密码不能为空", Toast.LENGTH_LONG);
				break;
			}
			
			// Set before login() so handleLoginResult records the password method.
			loginType = 0;
			if (Utils.isConnected()) {
				login();
			} else {
				MyToast.toast(this, "请检查您的网络", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.btn_secret:
			String account = usernameInput.getText().toString();
			// An account must be typed first because SecretFindActivity receives it as "account"
			// with type "find"; onActivityResult does not handle request code 0.
			if (account.length() == 0) {
				MyToast.toast(LoginActivity.this, "请先输入用户名", Toast.LENGTH_SHORT);
				break;
			}
			Intent intent = new Intent(this,SecretFindActivity.class);
			intent.putExtra("account", usernameInput.getEditableText().toString());
			intent.putExtra("type", "find");
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
			break;
		case R.id.bt_register:
			// Request code 100 lets onActivityResult fill the username field with the registered
			// account.
			startActivityForResult(new Intent(this, RegisterActivity1.class), 100);
			overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
			break;
		}
	}


	/**
	 * Created during field initialization on the activity's thread, so dialog work and the tpLogin
	 * call run there whatever thread the platform callback used.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// what 1 means authorization finished. The platform's stored user id and token, plus
			// loginType, are sent to tpLogin, with loginResponseHandler handling the reply.
			case 1:
				System.out.println("shouquanchenggong========");


				progressDialog = new ProgressDialog(LoginActivity.this);
				progressDialog.setMessage(getString(R.string.submitting));
				progressDialog.show();
				Timber.d("pid:%s, openid:%s", loginType, platform.getDb().getUserId());
				System.out.println("==========第三方登陆中=============");
				NetEngine.tpLogin(loginType, platform.getDb().getUserId(), platform.getDb().getToken(), loginResponseHandler);
				break;
			case 2:
				// what 2 means authorization failed, and msg.obj holds the Throwable from onError.
				new BrareniaDialog.Builder(LoginActivity.this)
				.setTitle(getString(R.string.authorize_failed))
				.setMessage(getString(R.string.error_msg_with_colon, ((Throwable)msg.obj).getMessage()))
				.show();
			}

		}
	};

	Platform platform;

	/**
	 * 第三方回调处理
	 */
	private PlatformActionListener platformListener = new PlatformActionListener() {

		@Override
		public void onError(Platform platform, int action, Throwable t) {
			System.out.println("======授权失败=====");
			Message msg = handler.obtainMessage(2);
			msg.obj = t;
			msg.sendToTarget();
		}

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			System.out.println("授权完毕//////////////////////////////");
			handler.sendEmptyMessage(1);
		}

		@Override
		public void onCancel(Platform platform, int action) {
			// Cancel posts nothing, so the tapped button stays unclickable until onStop re-enables
			// it.
			System.out.println("======授权取消=====");
		}
	};
	SendAuth.Req sendAuth;



	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Must run before weiboLogin or qqLogin call ShareSDK.getPlatform.
		ShareSDK.initSDK(this);

		SceenMannager.getInstance();
		SceenMannager.pushActivity(this);
		qzoneLoginButton = (ImageView) findViewById(R.id.qzoneLoginBt);
		weiboLoginButton = (ImageView) findViewById(R.id.weiboLoginBt);
		weixinLoginButton = (ImageView) findViewById(R.id.weixinLoginBt);
		// Runs the generated injector that attaches the third-party click actions; the three
		// findViewById calls above only keep references for toggling clickability.
		ButterKnife.inject(this);
		tokenPrefs = getSharedPreferences("user_token", Activity.MODE_PRIVATE);
		loginPrefs = getSharedPreferences("user_login", Activity.MODE_PRIVATE);

		usernameInput = (EditText) findViewById(R.id.et_username);
		passwordInput = (EditText) findViewById(R.id.et_password);

		loginButton = (Button) findViewById(R.id.bt_login);
		registerButton = (TextView) findViewById(R.id.bt_register);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		secretButton = (TextView)findViewById(R.id.btn_secret);
		secretButton.setOnClickListener(this);
		
		// Prefills the username last saved in appConfig.
		usernameInput.setText(appConfig.getUsername());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	} 

	/**
	 * 判断是否具有医生角色
	 * @param response 成功回调参数
	 * @return
	 */
	private static boolean isDoctor(JSONObject response) {
		// Every value under user.roles is checked and the keys are ignored; for example,
		// {"3":"authenticated","5":"doctor"} returns true. A missing user or roles object is
		// caught, and the method returns false.
		try {
			JSONObject user = response.getJSONObject("user");
			JSONObject roles = user.getJSONObject("roles");
			JSONArray valueNames = roles.names();
			
			for (int i = 0; valueNames != null && i < valueNames.length(); i++) {
				if ("Doctor".equalsIgnoreCase(roles.getString(valueNames.getString(i)))) {
					return true;
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 读取孩子信息,有家长登陆则表示有孩子 跳转到系统首页并传递数据||有就登陆成功||若异常则为登陆错误
	 * @param response 登陆成功回调参数
	 */
	public void handleLoginResult(JSONObject response) {

		System.out.println("登陆成功获取的信息是:");
		try {
			// Clears the stored account state before the new values are written.
			appConfig.reset();
			//==========================获取家长信息=================		
			JSONObject user = response.getJSONObject("user");
			loginPrefs.edit().putBoolean("isAtLogin", false).commit();

			//================家长信息及配置相关存入本地缓存===========
			if(user.getString("uid") != null){
				// The uid string is parsed to int for the token preference.
				tokenPrefs.edit().putInt("token",Integer.parseInt(user.getString("uid"))).commit();
			}
			appConfig.setLoginMethod(loginType);
			// A username exists only after a password login, and then the typed credentials are
			// saved. Otherwise the server's name becomes both username and nickname.
			if (!TextUtils.isEmpty(username)) {
				appConfig.setUsername(username);
				if (password != null) {
					appConfig.setPassword(password);

					appConfig.setPassword(password);
				}
				appConfig.setUsername(username);
				appConfig.setMyNickName(username);
			} else {
				username = user.getString("name");
				appConfig.setUsername(username);
				appConfig.setMyNickName(username);
			}
			{
				// tdata is read only when the user's JSON text contains that key; open id and
				// token are saved only when non-empty.
				if (user.toString().contains("tdata")) {
					System.out.println("是否有三方登陆的信息" + ((user.toString().contains("tdata"))));
					JSONObject tdata = user.getJSONObject("tdata");
					if (tdata.getString("open_id") != null && !tdata.getString("open_id").equals("")) {
						appConfig.setThirdOpenId(tdata.getString("open_id"));
					}

					if (tdata.getString("access_token") != null && !tdata.getString("access_token").equals("")) {
						appConfig.setThirdToken(tdata.getString("access_token"));
					}

				}
				
				// uid and picture are stored both as the current user and as "my" values. Session
				// values are set again here after reset, so both login paths end with them stored.
				appConfig.setUid(user.getInt("uid"));
				appConfig.setDoctor(isDoctor(response));
				appConfig.setUserPic(user.getString("picture"));
				appConfig.setMyUid(user.getInt("uid"));
				appConfig.setMyPic(user.getString("picture"));
				appConfig.setSessionId(response.getString("sessid"));
				appConfig.setSessionName(response.getString("session_name"));

				//======================绑定的孩子的头像、昵称等信息获取 ,并存入到配置信息中=================
				if (user.has("relationships") && !"[]".equals(user.getString("relationships"))) {
					JSONArray childArray = user.getJSONArray("relationships");
					JSONObject childData = childArray.getJSONObject(0);//只传第一个孩子
		
					appConfig.setItName(childData.getString("name"));
					if (password != null) {
						appConfig.setItPassword(password);
					}
					appConfig.setItUid(childData.getInt("uid"));
					appConfig.setItPic(childData.getString("picture"));
				}
			}
			//=========================获取家长信息结束===================
			//
			//=================================家长和孩子信息完善===========
			//==========================判断身体信息医疗信息是否完善，有就去主界面调取不完善就创建详细信息
			if (appConfig.getUsername() != null && !"".equals(appConfig.getUsername())) {
				// Navigation continues only if a username was stored; otherwise the screen stays
				// and just re-enables the login button.
				checkInitialized();
			}
			loginButton.setClickable(true);
		} catch (JSONException e) { 
			MyToast.toast(getApplicationContext(), "信息获取出错", Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}

	/**
	 * 请求登陆接口
	 */
	final void login() {
		// LoginHandler receives the same credentials. onStart disables the button and shows a
		// dialog, success passes the reply to handleLoginResult, and the onFailure overloads toast
		// and dismiss.
		NetEngine.login(username, password, new NetEngine.LoginHandler(username, password) {
			@Override
			public void onFailure(Throwable error) {
				System.out.println(error.toString() + "throwable   error===========");
				super.onFailure(error);
				loginButton.setClickable(true);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				System.out.println(content + "error===========");
				MyToast.toast(getApplicationContext(), error instanceof UnknownHostException ? "网络访问失败" : "登录出错", Toast.LENGTH_SHORT);
				progressDialog.dismiss();
				loginButton.setClickable(true);
			}

			@Override
			public void onFailure(Throwable error, JSONObject errorResponse) {

				super.onFailure(error, errorResponse);
				System.out.println("登陆失败，原因是=======" + error);
				MyToast.toast(getApplicationContext(), error instanceof UnknownHostException ? "网络访问失败" : "登录出错", Toast.LENGTH_SHORT);
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(Throwable error, JSONArray errorResponse) {
				super.onFailure(error, errorResponse);
				String errorMessage = "登录出错";
				if (error instanceof UnknownHostException) {
					errorMessage = "网络访问失败";
				} else if (error instanceof HttpResponseException) {
					int status = ((HttpResponseException) error).getStatusCode();
					switch (status) {
					// 401 means a wrong username or password. 406 means a session is already
					// active: the code logs out and, on logout success, calls login() again with
					// the same fields.
					case 401:
						errorMessage = "用户名或密码错误";
						break;
					case 406:
						errorMessage = "您已登录，请在自动注销后重新登录";
						NetEngine.logout(new NetEngine.LogoutHandler() {
							@Override
							public void onSuccess(String res) {
								super.onSuccess(res);
								login();
							}
						});
						break;
					}
				}
				MyToast.toast(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT);
				progressDialog.dismiss();
			}

			@Override
			public void onStart() {
				super.onStart();
				loginButton.setClickable(false);
				progressDialog = new ProgressDialog(LoginActivity.this);
				progressDialog.setMessage("登录中...");
				progressDialog.show();
			}

			@Override
			public void onFinish() {
				super.onFinish();

			}

			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				handleLoginResult(response);
				progressDialog.dismiss();
			}
		});
	}

	/**
	 *判断身体信息是否填写，有就去主界面， 没有就去填写
	 */
	private void checkInitialized() { 
		System.out.println("检查有没有初始化=======");
		// Asks for the health record of the stored uid. The reply "[false]" means none was entered
		// and opens InitDiabetesInfo; any other reply is parsed into appConfig and opens
		// MainActivity1.
		NetEngine.getPhr(appConfig.getUid() + "", new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				progressDialog = new ProgressDialog(LoginActivity.this);
				progressDialog.setMessage("登陆中...");
				progressDialog.show();
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				// Guarded because onSuccess and onFailure have usually dismissed the dialog
				// already.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onFailure(Throwable arg0, String errResponse) {
				super.onFailure(arg0, errResponse);
				progressDialog.dismiss();
				loginButton.setClickable(true);
				System.out.println("检测基本信息失败=======" + arg0);
				// A failed check still opens the main screen instead of blocking the login.
				startActivity(new Intent(LoginActivity.this, MainActivity1.class));
				overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
				finish();
			}

			@Override
			public void onSuccess(String response) {

				super.onSuccess(response);
				progressDialog.dismiss();
				loginButton.setClickable(true);
				appConfig.setUsername(username);
				if ("[false]".equals(response)) {//未录入
					Intent intent = new Intent(LoginActivity.this, InitDiabetesInfo.class);
					intent.putExtra("username", username);
					startActivity(intent);
					overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
					loginButton.setClickable(true);
					finish();
				} else {
					try {
						//填写了,获取phr信息--------------------
						appConfig.setPhr(JSONUtils.getPhr(new JSONObject(response)));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					startActivity(new Intent(LoginActivity.this, MainActivity1.class));
					overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
					finish();

				}
			}
		});

	}

	
	final void weiboLogin() {
		System.out.println("========新浪微博登陆========");
		// The button stays disabled until onStop. Any saved authorization is removed so authorize
		// always asks again, and the result comes back through platformListener.
		weiboLoginButton.setClickable(false);
		
		loginType = 102;
		platform = ShareSDK.getPlatform(LoginActivity.this, SinaWeibo.NAME);
		if (platform.isValid()) {
			platform.removeAccount();
		}
		platform.setPlatformActionListener(platformListener);
		platform.authorize();
	}
	
	
	final void qqLogin() {
		System.out.println("=======QQ空间登陆=====");
		// Same flow as weiboLogin, with the QZone platform and loginType 103.
		qzoneLoginButton.setClickable(false);
		loginType = 103;
		platform = ShareSDK.getPlatform(LoginActivity.this, QZone.NAME);
		
		System.out.println("====platform==="+platform.getName());
		
		if (platform.isValid()) {
			platform.removeAccount();
		}
		 
		platform.setPlatformActionListener(platformListener);
		platform.authorize();};
	
	@Override
	protected void onStop() {
		super.onStop();
		// Re-enables all three third-party buttons when the screen is left, for example for a
		// platform authorization screen, so they work again on return.
		qzoneLoginButton.setClickable(true);
		weiboLoginButton.setClickable(true);
		weixinLoginButton.setClickable(true);
		
	}
}
