/*
 * Binds a third-party login, identified by the pid, open_id and access_token extras, to an
 * existing account whose username and password the user types in. A click on the bind button runs
 * bindAccount, which checks the fields and sends the bind request through NetEngine with
 * bindHandler. On success the handler stores the account and its first relationship in appConfig,
 * and when the request finishes it runs checkAccount. checkAccount asks the server whether the
 * account is initialised and, if so, whether a security question is set, then routes to
 * InitDiabetesInfo, MainActivity1 or SecretActivity. One ProgressDialog, created anew at each bind
 * start, is shared by all these requests.
 */
package com.brarenia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.init.InitDiabetesInfo;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.service.BBSService;
import com.brarenia.util.MyToast;

import java.net.UnknownHostException;

import org.apache.http.client.HttpResponseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginTPActivity extends BaseActivity {

	private EditText usernameView;
	private EditText passwordView;
	String username, password;

	ProgressDialog progressDialog;

	/**
	 * These hold the third-party identity from the launching Intent: pid is -1 when its extra is
	 * absent, and openId or accessToken are null then.
	 */
	private int pid;
	private String openId;
	private String accessToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
		// Either layout must contain the bind button, since ButterKnife injection throws
		// IllegalStateException without it.
		setContentView(App.isWeightLoss() ? R.layout.login_tp_weightloss
				: R.layout.login_tp_adult);
		ButterKnife.inject(this);
		usernameView = (EditText) findViewById(R.id.et_username);
		// This prefills the last stored username, so a returning user only types the password.
		if (!appConfig.getUsername().equals("")) {
			usernameView.setText(appConfig.getUsername());
		}
		passwordView = (EditText) findViewById(R.id.et_password);

		Intent intent = getIntent();
		pid = intent.getIntExtra("pid", -1);
		openId = intent.getStringExtra("open_id");
		accessToken = intent.getStringExtra("access_token");
	}

	/**
	 * The library calls onStart first, then onSuccess or onFailure, then onFinish, so bound tells
	 * onFinish whether the bind succeeded.
	 */
	private AsyncHttpResponseHandler bindHandler = new AsyncHttpResponseHandler() {

		private boolean bound;

		@Override
		public void onFailure(Throwable e) {
			super.onFailure(e);
			e.printStackTrace();
		}

		@Override
		public void onFailure(Throwable e, String s) {
			super.onFailure(e, s);
			String message = "绑定出错";
			// The message defaults to a generic bind error. An unknown host means there is no
			// network, and only HTTP 401 and 406 get their own text.
			if (e instanceof UnknownHostException) {
				message = "网络访问失败";
			} else if (e instanceof HttpResponseException) {
				final HttpResponseException httpResponseException = (HttpResponseException) e;
				switch (httpResponseException.getStatusCode()) {
				case 401:
					message = "用户名或密码错误";
					break;
				// A 406 means a session is already logged in. A logout is sent and the user is
				// told to bind again after it completes; the bind itself is not retried.
				case 406:
					message = "您已登录，正在自动注销，请在自动注销后重新绑定";
					NetEngine.logout(new NetEngine.LogoutHandler() {
						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							MyToast.toast(LoginTPActivity.this, "注销成功",
									Toast.LENGTH_SHORT);
						}
					});
					break;
				}

			}
			MyToast.toast(getApplicationContext(), message, Toast.LENGTH_SHORT);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// The dialog is dismissed on both outcomes. After a success with a non-empty stored
			// username, the account check follows.
			progressDialog.dismiss();
			if (bound && appConfig.getUsername() != null
					&& !"".equals(appConfig.getUsername()))
			{
				{
					checkAccount();
				}
			}
		}

		@Override
		public void onStart() {
			super.onStart();
			// This is reset on every request, so a failed retry does not inherit an earlier
			// success.
			bound = false;
			progressDialog = new ProgressDialog(LoginTPActivity.this);
			progressDialog.setMessage("绑定中,请稍后...");
			progressDialog.show();
		}

		@Override
		public void onSuccess(String s) {
			super.onSuccess(s);
			bound = true;
			try {
				// Earlier stored account data is cleared before the bound account's fields are
				// written.
				appConfig.reset();
				appConfig.setUsername(username);
				appConfig.setPassword(password);

				MyToast.toast(getApplicationContext(), "绑定成功",
						Toast.LENGTH_SHORT);

				if (!"".equals(appConfig.getUsername())) {
					Intent intent = new Intent(LoginTPActivity.this,
							BBSService.class);
					startService(intent);
				}
				// The reply must hold a user object with uid, picture and relationships. A missing
				// key throws JSONException, which is caught below after bound is already true, so
				// onFinish still runs checkAccount.
				JSONObject jUser = new JSONObject(s).getJSONObject("user");
				appConfig.setUid(jUser.getInt("uid"));
				appConfig.setDoctor(isDoctorRole(s));

				appConfig.setUserPic(jUser.getString("picture"));

				appConfig.setMyName(username);
				appConfig.setMyPassword(password);

				appConfig.setMyUid(jUser.getInt("uid"));
				appConfig.setMyPic(jUser.getString("picture"));

				// only the first relationship is stored
				if (!"[]".equals(jUser.getString("relationships")))
					for (int i = 0; i < 1; i++) {
						JSONArray array = jUser.getJSONArray("relationships");
						JSONObject obj = array.getJSONObject(i);
						appConfig.setItName(obj.getString("name"));
						// The related entry reuses the password the user just typed.
						appConfig.setItPassword(password);
						appConfig.setItUid(obj.getInt("uid"));
						appConfig.setItPic(obj.getString("picture"));
					}
			} catch (JSONException e1) {
				MyToast.toast(getApplicationContext(), "信息获取出错",
						Toast.LENGTH_SHORT);
				e1.printStackTrace();
			}
		}
	};
	/**
	 * Two checks are chained. getDietaryPattern with the uid decides whether the account needs
	 * initialising, and only if it does not, getPwdQuestion decides whether a security question
	 * exists. For example, a reply of [false] opens InitDiabetesInfo and ends this screen, while
	 * any other reply sets accountExists so that onFinish starts the second check.
	 */
	private void checkAccount() {
		NetEngine.getDietaryPattern("" + appConfig.getUid(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						MyToast.toast(getApplicationContext(), "账号检测完成",
								Toast.LENGTH_SHORT);
						if ("[false]".equals(content)) {
							MyToast.toast(getApplicationContext(), username
									+ "您好,新用户请先进行初始化",
									Toast.LENGTH_SHORT);
							startActivity(new Intent(LoginTPActivity.this,
									InitDiabetesInfo.class));
							finish();
						} else
							accountExists = true;
					}

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						MyToast.toast(getApplicationContext(), "账号检测失败",
								Toast.LENGTH_SHORT);
						// A failed check still lets the user into MainActivity1.
						startActivity(new Intent(LoginTPActivity.this,
								MainActivity1.class));
						finish();
					}

					@Override
					public void onStart() {
						super.onStart();
						progressDialog.setMessage("正在检测账号状态");
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (progressDialog != null && progressDialog.isShowing())
							progressDialog.dismiss();
						// accountExists is set in onSuccess, which the library calls before this
						// onFinish.
						if (accountExists) {
							final LoginTPActivity activity = LoginTPActivity.this;
							NetEngine.getPwdQuestion(appConfig.getUsername(),
									new AsyncHttpResponseHandler() {
										@Override
										public void onSuccess(String content) {
											super.onSuccess(content);
											MyToast.toast(
													activity.getApplicationContext(),
													"密保检测成功",
													Toast.LENGTH_SHORT);
											// A reply that is neither empty nor [] means a
											// question is set, so the user goes straight to
											// MainActivity1.
											if (!"[]".equals(content)
													&& !"".equals(content)) {
												activity.startActivity(new Intent(
														activity,
														MainActivity1.class));
												activity.finish();
											} else {
												// Otherwise the user is offered to set one now.
												// Declining goes to MainActivity1, and accepting
												// opens SecretActivity with request code 123, which
												// onActivityResult handles.
												new AlertDialog.Builder(activity)
														.setMessage(
																"便于您找回密码,请设置密保")
														.setNegativeButton(
																"以后设置",
																new DialogInterface.OnClickListener() {
																	@Override
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		dialog.dismiss();
																		activity.startActivity(new Intent(
																				activity,
																				MainActivity1.class));
																		activity.finish();
																	}
																})
														.setPositiveButton(
																"是",
																new DialogInterface.OnClickListener() {
																	@Override
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		dialog.dismiss();
																		activity.startActivityForResult(
																				new Intent(
																						activity,
																						SecretActivity.class),
																				123);
																	}
																}).show();
											}
										}

										@Override
										public void onFailure(
												Throwable e, String content) {
											super.onFailure(e, content);
											MyToast.toast(
													activity.getApplicationContext(),
													"密保检测失败",
													Toast.LENGTH_SHORT);
											activity.startActivity(new Intent(
													activity,
													MainActivity1.class));
											activity.finish();
										}

										@Override
										public void onStart() {
											super.onStart();
											// The activity's single dialog is reused here and
											// shown again, because the first check's onFinish
											// dismissed it.
											activity.progressDialog.setMessage("正在检测密保");
											activity.progressDialog.show();
										}

										@Override
										public void onFinish() {
											super.onFinish();
											if (activity.progressDialog != null
													&& activity.progressDialog
															.isShowing())
												activity.progressDialog
														.dismiss();
										}
									});
						}
					}
				});
	}

	/**
	 * Set by the first check when the reply is not [false], and read in that check's onFinish.
	 */
	boolean accountExists = false;

	/**
	 * Returns true when any value under user.roles equals Doctor, ignoring case; for example
	 * {"user":{"roles":{"3":"doctor"}}} gives true. An empty roles object yields null names and so
	 * false, and any parse error also gives false.
	 */
	static boolean isDoctorRole(String data)
	{
		try {
			JSONObject jUser = new JSONObject(data).getJSONObject("user");
			JSONObject roles = jUser.getJSONObject("roles");
			JSONArray names = roles.names();
			for (int i = 0; names != null && i < names.length(); i++) {
				String key = names.getString(i);
				String value = roles.getString(key);
				if ("Doctor".equalsIgnoreCase(value))
					return true;
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	final void bindAccount() {
		username = usernameView.getEditableText().toString();
		password = passwordView.getEditableText().toString();
		// "".endsWith(x) is true only when x is empty, so this rejects blank or whitespace-only
		// input; the untrimmed text is what gets sent.
		if ("".endsWith(username.trim())) {
			MyToast.toast(LoginTPActivity.this, "用户名不能为空", Toast.LENGTH_SHORT);
			return;
		}
		if ("".endsWith(password.trim())) {
			MyToast.toast(LoginTPActivity.this, "密码不能为空", Toast.LENGTH_SHORT);
			return;
		}
		System.out.println("调用这里了");
		// Sends the third-party identity together with the typed credentials; bindHandler stores
		// the results.
		NetEngine.tpBind(pid, openId, accessToken, username, password,
				bindHandler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After SecretActivity returns OK, the dialog is shown again and the whole account check
		// runs again. A result with code 100 and RESULT_OK instead copies its username extra into
		// the field.
		if ((requestCode == 123) && (resultCode == Activity.RESULT_OK)) {
			progressDialog.show();
			checkAccount();
		} else if ((requestCode == 100) && (resultCode == Activity.RESULT_OK)) {
			usernameView.setText(data.getStringExtra("username"));
		}
	}
}
