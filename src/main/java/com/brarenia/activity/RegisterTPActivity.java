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

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
	String openId;
	String accessToken;
	ProgressDialog progressDialog;
	boolean accountExists = false;

	private AsyncHttpResponseHandler registerHandler = new RegisterTPActivity$1(this);

	LoginHandler loginHandler = new RegisterTPActivity$2(this, username, password);

	AsyncHttpResponseHandler bindHandler = new RegisterTPActivity$4(this);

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
		if (App.isWeightLoss()) {
			setContentView(R.layout.register_tp_weightloss);
		} else {
			setContentView(R.layout.register_tp_adult);
		}
		ButterKnife.inject(this);
		progressDialog = new ProgressDialog(this);
		usernameInput = (EditText) findViewById(R.id.et_username);

		childNameInput = (EditText) findViewById(R.id.et_qinziname);
		if (App.getAppType() != 2) {
			childNameInput.setVisibility(View.GONE);
			findViewById(R.id.et_qinziname).setVisibility(View.GONE);
		}
		if (!appConfig.getUsername().equals("")) {
			usernameInput.setText(appConfig.getUsername());
		}
		emailInput = (EditText) findViewById(R.id.et_mail);
		verifyCodeButton = (Button) findViewById(R.id.btn_verifycode);
		phoneInput = (EditText) findViewById(R.id.et_phonenumber);
		verifyCodeInput = (EditText) findViewById(R.id.et_verifycode);
		Intent intent = getIntent();
		pid = intent.getIntExtra("pid", -1);
		openId = intent.getStringExtra("open_id");
		accessToken = intent.getStringExtra("access_token");
		usernameInput.setText(intent.getStringExtra("nickname"));
	}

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

		// 密码 是 手机号的后8位
		password = phoneNumber.substring(phoneNumber.length() - 8);

		if ("".equals(verifyCodeInput.getText().toString().trim())) {
			MyToast.toast(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT);
			return;
		}
		if ("".endsWith(username)) {
			MyToast.toast(this, "用户名不能为空", Toast.LENGTH_LONG);
			return;
		}
		if (!Pattern.compile("^[\\w\u4e00-\u9fa5]+").matcher(username).matches()) {
			MyToast.toast(this, "用户名只能为汉字、字母、数字及下划线",
					Toast.LENGTH_LONG);
			return;
		}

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
			NetEngine.registerWithPhoneChild(
					email,
					username,
					childName,
					password,
					verifyCodeInput.getText().toString().trim(),
					registerHandler);

		}

	}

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
				new RegisterTPActivity$3(this));
	}

	private static boolean isValidPhone(String phone) {
		Pattern pattern = Pattern.compile("^[1][3-8]\\d{9}$");
		return pattern.matcher(phone).matches();
	}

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
}
