/*
 * Screen for binding a third-party sign-in to a new phone-registered account. onCreate reads the
 * provider id, open id and access token from the launching intent. onRegisterClick validates the
 * form, generates a random password and sends the registration. When registration succeeds, the
 * register handler fires a bind request and a login request together; both handlers count down
 * unfinishedRequests, and the one that reaches zero asks for the dietary pattern if a username has
 * been stored. That answer sends the user either to initial setup or on to a security-question
 * check, which ends in the main screen or the security-question screen. All handlers share
 * progressDialog, appConfig and the activity's username and password fields.
 */
package com.brarenia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.engine.NetEngine.LoginHandler;
import com.brarenia.util.MyToast;

import java.security.SecureRandom;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.brarenia.engine.NetEngine.LogoutHandler;
import android.content.DialogInterface;
import java.net.UnknownHostException;
import org.apache.http.client.HttpResponseException;
import com.brarenia.service.BBSService;
import com.brarenia.init.InitDiabetesInfo;
import android.app.AlertDialog;

/**
 * 第三方登录后需要绑定账号的界面
 *
 */
public class RegisterTPActivity extends BaseActivity {

	private EditText usernameInput;
	private EditText childNameInput;
	private EditText emailInput;
	Button verifyCodeButton;
	private EditText phoneInput;
	private EditText verifyCodeInput;

	String username;
	private String childName;
	private String phoneNumber;

	private String email;
	String password;

	// 第三方登录后需要的数据
	int pid;
	/**
	 * Provider data copied from the launching intent in onCreate and passed unchanged to the bind
	 * request and to LoginTPActivity.
	 */
	String openId;
	String accessToken;
	ProgressDialog progressDialog;
	/**
	 * Set by the dietary-pattern handler when the server does not answer [false]; that handler's
	 * onFinish then goes on to the security-question check.
	 */
	boolean accountExists = false;
	/** Of the bind and login requests sent after registering, those not finished; the last to finish checks the account. */
	int unfinishedRequests;

	/**
	 * Each handler keeps a reference to this activity; registerHandler receives the register
	 * reply, and bindHandler and loginHandler receive the two requests fired after it succeeds.
	 */
	private AsyncHttpResponseHandler registerHandler = new RegisterResponseHandler(this);

	LoginHandler loginHandler = new AccountLoginHandler(this, username, password);

	AsyncHttpResponseHandler bindHandler = new BindResponseHandler(this);

	/**
	 * 返回键监听
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}


	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The layout depends on App.isWeightLoss; both variants must contain every id looked up
		// below as well as the two the injector requires.
		if (App.isWeightLoss()) {
			setContentView(R.layout.register_tp_weightloss);
		} else {
			setContentView(R.layout.register_tp_adult);
		}
		ButterKnife.inject(this);
		progressDialog = new ProgressDialog(this);
		usernameInput = (EditText) findViewById(R.id.et_username);

		childNameInput = (EditText) findViewById(R.id.et_qinziname);
		// The child-name field is only shown when App.getAppType() is 2, which matches the
		// child-name check in onRegisterClick.
		if (App.getAppType() != 2) {
			childNameInput.setVisibility(View.GONE);
			findViewById(R.id.et_qinziname).setVisibility(View.GONE);
		}
		// A username saved in appConfig prefills the field, but the nickname extra set at the end
		// of onCreate then replaces it.
		if (!appConfig.getUsername().equals("")) {
			usernameInput.setText(appConfig.getUsername());
		}
		emailInput = (EditText) findViewById(R.id.et_mail);
		verifyCodeButton = (Button) findViewById(R.id.btn_verifycode);
		phoneInput = (EditText) findViewById(R.id.et_phonenumber);
		verifyCodeInput = (EditText) findViewById(R.id.et_verifycode);
		Intent intent = getIntent();
		// pid defaults to -1 when the extra is absent; the string extras are null in that case.
		pid = intent.getIntExtra("pid", -1);
		openId = intent.getStringExtra("open_id");
		accessToken = intent.getStringExtra("access_token");
		usernameInput.setText(intent.getStringExtra("nickname"));
	}

	/**
	 * Checks run in a fixed order, and the first failure shows a toast and returns without sending
	 * anything: agreement box, phone present and valid, verification code, username, child name
	 * for app type 2, then email present and valid.
	 */
	final void onRegisterClick() {
		username = usernameInput.getEditableText().toString().trim(); // 读取用户名
		childName = childNameInput.getEditableText().toString(); // 读取小孩的名字
		phoneNumber = phoneInput.getText().toString().trim();

		email = emailInput.getText().toString();
		// 用户协议是否勾选
		CheckBox cb_yonghuxieyi = (CheckBox) findViewById(R.id.cb_yonghuxieyi);
		if (!cb_yonghuxieyi.isChecked()) {
			MyToast.toast(getApplicationContext(), "您还没有同意《用户协议》", Toast.LENGTH_SHORT);
			return;
		}
		// 电话号码
		if ("".equals(phoneNumber)) {
			MyToast.toast(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT);
			return;
		}

		if (!isValidPhone(phoneNumber)) {
			MyToast.toast(this, "手机号格式不正确", Toast.LENGTH_SHORT);
			return;
		}

		// 密码 是 随机生成的 (不能由手机号猜出)
		password = Long.toString(new SecureRandom().nextLong() & Long.MAX_VALUE, 36);

		if ("".equals(verifyCodeInput.getText().toString().trim())) {
			MyToast.toast(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT);
			return;
		}
		// "".endsWith(username) is true only when username is empty, so this acts as an emptiness
		// test on the trimmed name.
		if ("".endsWith(username)) {
			MyToast.toast(this, "用户名不能为空", Toast.LENGTH_LONG);
			return;
		}
		// matches() needs the whole name to consist of word characters or CJK ideographs in the
		// range shown, so "张三_01" passes and "a b" fails on the space.
		if (!Pattern.compile("^[\\w\u4e00-\u9fa5]+").matcher(username).matches()) {
			MyToast.toast(this, "用户名只能为汉字、字母、数字及下划线",
					Toast.LENGTH_LONG);
			return;
		}

		// Only app type 2 needs a child name; the name is trimmed just for this check and is sent
		// untrimmed.
		if (App.getAppType() == 2
				&& "".endsWith(childName.trim())) {
			MyToast.toast(this, "孩子名不能为空", Toast.LENGTH_LONG);
			return;
		}

		if ("".equals(email.trim())) {
			MyToast.toast(this, "邮箱不能为空", Toast.LENGTH_LONG);
			return;
		}
		if (!Pattern
				.compile(
						"^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
				.matcher(email.trim()).matches()) {
			MyToast.toast(this, "邮箱格式不正确", Toast.LENGTH_LONG);
			return;
		}

		{ // 两个版本都以手机注册 (亲子版另有孩子名)
			phoneInput.getText().toString().trim();
			// The verification code is trimmed at send time; registerHandler gets the reply and
			// starts the bind and login when it contains [true].
			NetEngine.registerWithPhoneChild(
					email,
					username,
					childName,
					password,
					verifyCodeInput.getText().toString().trim(),
					registerHandler);

		}

	}

	/**
	 * Passes the same provider data to LoginTPActivity for binding to an existing account, and
	 * closes this screen so back does not return here.
	 */
	final void startTPLogin(){
		Intent intent = new Intent(this, LoginTPActivity.class);
		intent.putExtra("pid", pid);
		intent.putExtra("open_id", openId);
		intent.putExtra("access_token", accessToken);
		System.out.println("传过去的参数：pid:" + pid + ", openId:" + openId);
		startActivity(intent);
		finish();
	}

	/**
	 * 跳到用户协议
	 * 
	 * @param view
	 */
	public void startYongHuXieYi(View view) {
		startActivity(new Intent(this, ControlProtocalActivity.class));
		overridePendingTransition(R.anim.animation_right_in,
				R.anim.animation_left_out);
	}

	/**
	 * The button stays disabled until VerifyCodeResponseHandler gets a reply, success or failure,
	 * so no second request is sent while one is pending.
	 */
	public void getVerifyCode(View v) {
		phoneNumber = phoneInput.getText().toString().trim();
		if (!isValidPhone(phoneNumber)) {
			MyToast.toast(getApplicationContext(), "请输入正确的手机号码",
					Toast.LENGTH_SHORT);
			return;
		}
		verifyCodeButton.setEnabled(false);
		NetEngine.getVerifyCode(
				phoneNumber, "register",
				new VerifyCodeResponseHandler(this));
	}

	private static boolean isValidPhone(String phone) {
		// Accepts exactly 11 digits starting with 1 and a second digit from 3 to 8: "13812345678"
		// passes, "12812345678" fails on the second digit.
		Pattern pattern = Pattern.compile("^[1][3-8]\\d{9}$");
		return pattern.matcher(phone).matches();
	}

	/**
	 * Walks every key of user.roles and returns true as soon as one value equals Doctor, ignoring
	 * case; a parse error or a missing user or roles object is printed and gives false. The
	 * JSONObject overload below does the same on input that is already parsed.
	 */
	static boolean isDoctor(String content) {
		boolean isDoctor = false;
		try {
			JSONObject jboj = new JSONObject(content);
			JSONObject user = jboj.getJSONObject("user");
			JSONObject roles = user.getJSONObject("roles");
			JSONArray names = roles.names();
			for (int i = 0; names != null && i < names.length(); i++) {
				String roleName = roles.getString(names.getString(i));
				if ("Doctor".equalsIgnoreCase(roleName)) {
					isDoctor = true;
					break;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isDoctor;
	}

	private static boolean isDoctor(JSONObject content) {
		boolean isDoctor = false;
		try {

			JSONObject user = content.getJSONObject("user");
			JSONObject roles = user.getJSONObject("roles");
			JSONArray names = roles.names();
			for (int i = 0; names != null && i < names.length(); i++) {
				String roleName = roles.getString(names.getString(i));
				if ("Doctor".equalsIgnoreCase(roleName)) {
					isDoctor = true;
					break;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isDoctor;
	}

	/**
	 * Called with the login reply. It resets appConfig, then stores the name, the generated
	 * password, uid, doctor flag and picture under both the plain and the my-prefixed keys, plus
	 * the first relationship if one exists. A JSON error shows a toast, and values set before the
	 * error stay set.
	 */
	public final void onBindSuccess(JSONObject userObject) {
		try {
			appConfig.reset();
			JSONObject userObject1 = userObject.getJSONObject("user");
			appConfig.setUsername(username);
			appConfig.setPassword(password);
			MyToast.toast(getApplicationContext(), "绑定成功", Toast.LENGTH_SHORT);
			appConfig.setUid(userObject1.getInt("uid"));
			appConfig.setDoctor(isDoctor(userObject));
			appConfig.setUserPic(userObject1.getString("picture"));
			appConfig.setMyName(username);
			appConfig.setMyPassword(password);
			appConfig.setMyUid(userObject1.getInt("uid"));
			appConfig.setMyPic(userObject1.getString("picture"));
			// has() guards against a reply without relationships; the text "[]" marks an empty
			// array, and only index 0 is read.
			if (userObject1.has("relationships")
					&& !"[]".equals(userObject1.getString("relationships"))) {
				JSONArray relationArray = userObject1
						.getJSONArray("relationships");
				JSONObject relationObject = relationArray.getJSONObject(0);
				appConfig.setItName(relationObject.getString("name"));
				appConfig.setItPassword(password);
				appConfig.setItUid(relationObject.getInt("uid"));
				appConfig.setItPic(relationObject.getString("picture"));
			}
		} catch (JSONException e) {
			MyToast.toast(getApplicationContext(), "信息获取出错", Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}

	/**
	 * Handles the registration reply; onStart shows the shared dialog, which stays open on success
	 * so the bind and login wait is covered too.
	 */
	static class RegisterResponseHandler extends AsyncHttpResponseHandler {
		private RegisterTPActivity activity;

		RegisterResponseHandler(RegisterTPActivity registerTPActivity) {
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
			// The dialog is kept only on success, because the bind handler's onStart replaces it
			// and both finish handlers close it.
			if (!content.contains("[true]")) {
				activity.progressDialog.dismiss();
			}
			if (content.contains("[true]")) {
				// 绑定账号
				activity.unfinishedRequests = 2;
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

	/**
	 * Login request sent alongside the bind; on success it stores the account through
	 * onBindSuccess.
	 */
	static class AccountLoginHandler extends LoginHandler {
		final RegisterTPActivity activity;

		AccountLoginHandler(RegisterTPActivity registerTPActivity,
				String username, String password) {
			super(username, password);
			this.activity = registerTPActivity;
		}

		public void onFailure(Throwable throwable, JSONArray jsonarray) {
			String s = "绑定出错";
			super.onFailure(throwable, jsonarray);
			// Message choice: an UnknownHostException means no network; an HttpResponseException
			// with 401 means wrong credentials, and 406 also starts a logout; any other error
			// keeps the generic bind-error text.
			if (!(throwable instanceof UnknownHostException)) {
				if (throwable instanceof HttpResponseException) {
					switch (((HttpResponseException) throwable).getStatusCode()) {
					case 401:
						s = "用户名或密码错误";
						break;

					case 406:
						s = "您已登录示例账号，正在自动注销，请在自动注销后重新绑定";
						NetEngine.logout(new AutoLogoutHandler(this));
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
			// Pre-decrement: with the counter at 2, whichever of this and
			// BindResponseHandler.onFinish runs first leaves 1 and stops. The second brings it to
			// 0 and, if appConfig now holds a non-empty username, requests the dietary pattern by
			// uid.
			if (--activity.unfinishedRequests == 0 && activity.appConfig.getUsername() != null
					&& !"".equals(activity.appConfig.getUsername())) {
				NetEngine.getDietaryPattern((new StringBuilder())
						.append(activity.appConfig.getUid()).toString(),
						new DietaryPatternResponseHandler(activity));
			}
		}

		public void onSuccess(JSONObject jsonobject) {
			super.onSuccess(jsonobject);
			activity.onBindSuccess(jsonobject);
		}

		/**
		 * Only reports the finished logout; the user has to start the bind again.
		 */
		static class AutoLogoutHandler extends LogoutHandler {
			private AccountLoginHandler owner;

			AutoLogoutHandler(AccountLoginHandler handler) {
				owner = handler;
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				MyToast.toast(owner.activity, "注销成功", Toast.LENGTH_SHORT);
			}
		}
	}

	static class VerifyCodeResponseHandler extends AsyncHttpResponseHandler {
	   private RegisterTPActivity activity;

	   VerifyCodeResponseHandler(RegisterTPActivity registerTPActivity)
	   {
	      activity = registerTPActivity;
	   }

	   public void onSuccess(String content)
	   {
	      super.onSuccess(content);
	      // Known error replies are matched as whole strings; any other non-null reply is taken to
	      // mean the code was sent.
	      if (content == null)
	      {
	         MyToast.toast(activity.getApplicationContext(), content, Toast.LENGTH_SHORT);
	      }
	      else if ("[\"PhoneUsed\"]".equals(content))
	      {
	         MyToast.toast(activity.getApplicationContext(), "该号码已被占用", Toast.LENGTH_SHORT);
	      }
	      else if ("[\"TooBusy\"]".equals(content))
	      {
	         MyToast.toast(activity.getApplicationContext(), "操作频繁", Toast.LENGTH_SHORT);
	      }
	      else
	      {
	         MyToast.toast(activity.getApplicationContext(), "验证码已发送,注意查收，请在30分钟内完成注册", Toast.LENGTH_SHORT);
	      }
	      // Runs after every reply branch so the user can request a code again.
	      activity.verifyCodeButton.setEnabled(true);
	   }

	   public void onFailure(Throwable error, String content)
	   {
	      super.onFailure(error, content);
	      MyToast.toast(activity.getApplicationContext(), "连接服务器失败", Toast.LENGTH_SHORT);
	      activity.verifyCodeButton.setEnabled(true);
	   }
	}

	/**
	 * Handles the bind reply and, like AccountLoginHandler, counts down unfinishedRequests in
	 * onFinish.
	 */
	static class BindResponseHandler extends AsyncHttpResponseHandler {
		final RegisterTPActivity activity;

		BindResponseHandler(RegisterTPActivity registerTPActivity) {
			this.activity = registerTPActivity;
		}

		public void onFailure(Throwable throwable) {
			super.onFailure(throwable);
			throwable.printStackTrace();
		}

		public void onFailure(Throwable throwable, String content) {
			String s = "绑定出错";
			super.onFailure(throwable, content);
			// Uses the same message choice as the login handler; an unmatched status code keeps
			// the generic text.
			if (!(throwable instanceof UnknownHostException)) {
				if (throwable instanceof HttpResponseException) {
					switch (((HttpResponseException) throwable).getStatusCode()) {

					case 401:
						s = "用户名或密码错误";
						break;

					case 406:
						s = "您已登录，正在自动注销，请在自动注销后重新绑定";
						NetEngine.logout(new AutoLogoutHandler(this));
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
			// Mirrors AccountLoginHandler.onFinish, so whichever reply finishes second starts the
			// dietary-pattern check.
			if (--activity.unfinishedRequests == 0 && activity.appConfig.getUsername() != null
					&& !"".equals(activity.appConfig.getUsername())) {
				NetEngine.getDietaryPattern((new StringBuilder()).append(
						activity.appConfig.getUid()).toString(),
						new DietaryPatternResponseHandler(activity));
			}
		}

		public void onStart() {
			super.onStart();
			// Replaces the shared dialog with a new one; a dialog still showing from registration
			// is dismissed first so only one is on screen.
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage("绑定中,请稍后...");
			activity.progressDialog.show();
		}

		/**
		 * Stores the account much like onBindSuccess but parses the raw text, and starts
		 * BBSService when the stored username is non-empty. It reads relationships without a has()
		 * check, so a missing key ends in the catch.
		 */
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

		static class AutoLogoutHandler extends LogoutHandler {
			private BindResponseHandler owner;

			AutoLogoutHandler(BindResponseHandler handler) {
				owner = handler;
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				MyToast.toast(owner.activity, "注销成功", Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Asks the server about the account's dietary pattern; [false] sends the user to initial
	 * setup, and any other reply marks the account as existing.
	 */
	static class DietaryPatternResponseHandler extends AsyncHttpResponseHandler {
	    private RegisterTPActivity activity;

	    DietaryPatternResponseHandler(RegisterTPActivity registerTPActivity)
	    {
	        activity = registerTPActivity;
	    }

	    public void onFailure(Throwable throwable, String content)
	    {
	        super.onFailure(throwable, content);
	        MyToast.toast(activity.getApplicationContext(), "账号检测失败", Toast.LENGTH_SHORT);
	        activity.startActivity(new Intent(activity, MainActivity1.class));
	        activity.finish();
	    }

	    public void onFinish()
	    {
	        super.onFinish();
	        if (activity.progressDialog != null && activity.progressDialog.isShowing())
	            activity.progressDialog.dismiss();
	        // Relies on onSuccess having already set accountExists; after a failure or [false] the
	        // flag stays false, the activity has already moved on, and no further request is made.
	        if (activity.accountExists)
	            NetEngine.getPwdQuestion(activity.appConfig.getUsername(), new PwdQuestionResponseHandler(activity));
	    }

	    public void onStart()
	    {
	        super.onStart();
	        // Only changes the text; unlike the other onStart handlers it does not call show().
	        activity.progressDialog.setMessage("\u6B63\u5728\u68C0\u6D4B\u8D26\u53F7\u72B6\u6001");
	    }

	    public void onSuccess(String content)
	    {
	        super.onSuccess(content);
	        MyToast.toast(activity.getApplicationContext(), "账号检测完成", Toast.LENGTH_SHORT);
	        if ("[false]".equals(content))
	        {
	            MyToast.toast(activity.getApplicationContext(), (new StringBuilder()).append(activity.username).append("您好,新用户请先进行初始化").toString(), Toast.LENGTH_SHORT);
	            activity.startActivity(new Intent(activity, InitDiabetesInfo.class));
	            activity.finish();
	            return;
	        } else
	        {
	            activity.accountExists = true;
	            return;
	        }
	    }
	}

	/**
	 * Final check: an empty or [] reply offers to set security questions, and any other reply goes
	 * straight to the main screen.
	 */
	static class PwdQuestionResponseHandler extends AsyncHttpResponseHandler
	{
	    final RegisterTPActivity activity;

	    PwdQuestionResponseHandler(RegisterTPActivity registerTPActivity)
	    {
	        this.activity = registerTPActivity;
	    }

	    public void onFailure(Throwable throwable, String content)
	    {
	        super.onFailure(throwable, content);
	        MyToast.toast(this.activity.getApplicationContext(), "密保检测失败", Toast.LENGTH_SHORT);
	        this.activity.startActivity(new Intent(this.activity, MainActivity1.class));
	        this.activity.finish();
	    }

	    public void onFinish()
	    {
	        super.onFinish();
	        if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
	            this.activity.progressDialog.dismiss();
	    }

	    @Override
	    public void onStart()
	    {
	        super.onStart();
	        this.activity.progressDialog.setMessage("正在检测密保");
	        this.activity.progressDialog.show();
	    }

	    public void onSuccess(String s)
	    {
	        super.onSuccess(s);
	        MyToast.toast(this.activity.getApplicationContext(), "密保检测成功", Toast.LENGTH_SHORT);
	        if (("[]".equals(s)) || ("".equals(s)))
	        {
	            (new AlertDialog.Builder(this.activity)).setMessage("便于您找回密码,请设置密保").setNegativeButton("以后设置", new SkipSecurityClickListener(this)).setPositiveButton("是", new SetSecurityClickListener(this)).show();

	        }else
	        {
	            this.activity.startActivity(new Intent(this.activity, MainActivity1.class));
	            this.activity.finish();
	        }

	    }

		static class SetSecurityClickListener
		   implements DialogInterface.OnClickListener
		{
		   private PwdQuestionResponseHandler owner;

		   SetSecurityClickListener(PwdQuestionResponseHandler handler)
		   {
		      owner = handler;
		   }

		   public void onClick(DialogInterface dialogInterface, int which)
		   {
		      dialogInterface.dismiss();
		      // Opens SecretActivity for a result and leaves this screen open, unlike the skip
		      // path, which finishes it.
		      owner.activity.startActivityForResult(new Intent(owner.activity, SecretActivity.class), 123);
		   }
		}

		static class SkipSecurityClickListener
		   implements DialogInterface.OnClickListener
		{
		   private PwdQuestionResponseHandler owner;

		   SkipSecurityClickListener(PwdQuestionResponseHandler handler)
		   {
		      owner = handler;
		   }

		   public void onClick(DialogInterface dialogInterface, int which)
		   {
		      dialogInterface.dismiss();
		      owner.activity.startActivity(new Intent(owner.activity, MainActivity1.class));
		      owner.activity.finish();
		   }
		}
	}
}
