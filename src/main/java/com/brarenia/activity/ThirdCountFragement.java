/*
 * Shows which third-party accounts (QZone, Sina Weibo and WeChat) are bound to the signed-in user,
 * and binds or unbinds them. Binding records arrive as a JSON array, first from the "bind" intent
 * extra and then from NetEngine.getTpInfo. parseBindings turns them into the bindings list, and
 * refreshBindStatus turns that list into the three status labels. For an unbound row, ShareSDK
 * reports through platformListener to handler, which calls releaseDbHelper to post the bind;
 * WeChat instead sets App's weixinAuthPending flag, and onResume sends the bind. The label text
 * itself serves as the bound/unbound state that onClick reads.
 */
package com.brarenia.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;
import com.brarenia.view.BrareniaDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.HttpResponseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdCountFragement extends BaseActivity implements OnClickListener {
	private LinearLayout qqPart;
	private LinearLayout sinaPart;
	private LinearLayout weixinPart;
	private ImageView backView;
	/**
	 * Set on each QZone or Sina tap; releaseDbHelper reads its id and its stored user id and
	 * token, so it must be set before handler receives message 1.
	 */
	private Platform platform;
	/**
	 * One map per binding record with string values under "pid", "access_token" and "open_id";
	 * parseBindings rebuilds it wholesale.
	 */
	ArrayList<HashMap<String, String>> bindings = new ArrayList<HashMap<String, String>>();
	private SendAuth.Req authRequest;
	TextView qqBindView;
	TextView sinaBindView;
	TextView weixinBindView;
	/**
	 * Raw JSON text of the latest binding array; set to null when fetching fails.
	 */
	String bindExtra = null;
	AlertDialog dialog = null;
	/**
	 * Shared by all three rows; each tap replaces its message and both buttons before create, so
	 * the dialog carries that row's listeners.
	 */
	private AlertDialog.Builder dialogBuilder = null;

	/**
	 * Resets all labels to unbound ("未绑定") first, then marks each pid found as bound, so a
	 * provider missing from bindings reads unbound and a repeated pid just sets the same label
	 * again. For example, pids "102" and "104" leave Sina and WeChat bound and QQ unbound.
	 */
	private void refreshBindStatus() {
		qqBindView.setText("未绑定");
		sinaBindView.setText("未绑定");
		weixinBindView.setText("未绑定");
		for (int i = 0; i < bindings.size(); i++) {
			int type = Integer.parseInt(bindings.get(i).get("pid"));
			if (type == 102) {
				sinaBindView.setText("已绑定");
			} else if (type == 103) {
				qqBindView.setText("已绑定");
			} else if (type == 104) {
				weixinBindView.setText("已绑定");
			}
		}
	}

	/** QQ的接口回调 */
	private PlatformActionListener platformListener = new PlatformActionListener() {
		// Passes the Throwable to handler as message 2 in obj, so the failure dialog is built in
		// handleMessage rather than here.
		public void onError(Platform plat, int action, final Throwable t) {
			System.out.println("======授权失败=====");
			Message m = handler.obtainMessage(2);
			m.obj = t;
			m.sendToTarget();
		}

		// Only signals success; releaseDbHelper later reads the account data from
		// platform.getDb(), not from res.
		public void onComplete(Platform plat, int action,
				HashMap<String, Object> res) {// 当授权成功时候会回到
			handler.sendEmptyMessage(1);

		}

		// Cancelling does nothing, so the labels keep their current text.
		public void onCancel(Platform plat, int action) {

		}
	};

	/** QQ的handler函数 */
	Handler handler = new Handler() {
		// what 1 binds the account just authorized, what 2 shows the Throwable's message, and any
		// other value is ignored.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 授权成功
				MyToast.toast(ThirdCountFragement.this, "授权成功", Toast.LENGTH_SHORT);
				releaseDbHelper();

				break;
			case 2:// 授权失败
				new BrareniaDialog.Builder(ThirdCountFragement.this)
						.setTitle(getString(R.string.authorize_failed))
						.setMessage(
								getString(R.string.error_msg_with_colon,
										((Throwable) msg.obj).getMessage()))
						.show();
				break;
			default:
				break;
			}
		}
	};

	private JsonHttpResponseHandler bindResponseHandler = new JsonHttpResponseHandler() {
		public void onStart() {
			super.onStart();
			// Clearing the flag as soon as any bind starts keeps onResume from sending the same
			// WeChat bind again on the next resume.
			App.getInstance().weixinAuthPending = false;
		};

		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			MyToast.toast(ThirdCountFragement.this, "绑定成功", Toast.LENGTH_SHORT);
			App.getInstance().bindingChanged = true;
			// Labels aren't changed here; fetchBindings reloads the server list, whose parse
			// refreshes them.
			fetchBindings();
		};

		public void onFailure(Throwable e, JSONArray errorResponse) {
			super.onFailure(e, errorResponse);
			e.printStackTrace();
			System.out.println("失败===============" + e.getMessage() + "==="
					+ errorResponse.toString());
			// A 401 status only toasts that the link has expired; other errors are matched by
			// their message text.
			if (e instanceof HttpResponseException
					&& ((HttpResponseException) e).getStatusCode() == 401) {
				// User login expired.
				MyToast.toast(ThirdCountFragement.this, "关联失效，请重新授权",
						Toast.LENGTH_SHORT);

			} else {
				// The two checks are separate ifs, so a message containing both phrases shows both
				// dialogs, and any other message is only printed.
				if (e.getMessage().contains(
						"The openid has already been bound")) {
					// 该第三方账号已经被其它用户绑定
					new BrareniaDialog.Builder(ThirdCountFragement.this)
							.setTitle("绑定失败")
							.setMessage(
									getString(R.string.error_msg_with_colon,
											"该第三方账号已经被其用户绑定"))
							.setNegativeButton("确定",

							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							}).show();
				}
				if (e.getMessage().contains(
						"The user has already bound a same provider account")) {
					// 您已经绑过这个站点
					new BrareniaDialog.Builder(ThirdCountFragement.this)
					.setTitle("绑定失败")
					.setMessage(
							getString(R.string.error_msg_with_colon,
									"你已经绑定了这个第三方账号"))
					.setNegativeButton("确定",

					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {

						}
					}).show();

				}
				System.out.println("绑定出错，" + e.getMessage());
			}
		};

		public void onFinish() {
			super.onFinish();
		};
	};

	// 把授权得到的第三方账号绑定到当前用户
	public final void releaseDbHelper() {
		System.out.println("要绑定的信息是===" + platform.getId() + "=="
				+ platform.getDb().getUserId());
		// Sends the current platform's id, plus the user id and token from its db and the session
		// name and id from appConfig; the reply goes to bindResponseHandler.
		NetEngine.tpBind(platform.getId(), platform.getDb()
				.getUserId(), platform.getDb().getToken(), appConfig.getSessionName(),
				appConfig.getSessionId(), bindResponseHandler);
	}

	// 获取绑定数据的函数
	public final void fetchBindings() {
		// On success the array text is kept in bindExtra and parsed, which also refreshes the
		// labels.
		NetEngine.getTpInfo(0, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(JSONArray response) {
				super.onSuccess(response);
				System.out.println("成功==========1" + response.length());
				ThirdCountFragement.this.bindExtra = response.toString();
				parseBindings(bindExtra);

			}

			@Override
			public void onFailure(Throwable e, JSONArray errorResponse) {
				super.onFailure(e, errorResponse);
				// Only this exact error array text counts as "no binding information" and gets its
				// own toast.
				if (errorResponse
						.toString()
						.equals("[\"Not Found: No user binding information found for the specified provider id.\"]")) {
					MyToast.toast(ThirdCountFragement.this, "该账号没有绑定信息",
							Toast.LENGTH_SHORT);
				} else if (e.getMessage().contains("Unauthorized")) {
					MyToast.toast(ThirdCountFragement.this.appConfig.context, "获取失败",
							Toast.LENGTH_SHORT);
				} else {
					MyToast.toast(ThirdCountFragement.this.appConfig.context,
							"获取失败，请重试", Toast.LENGTH_SHORT);
				}
				// bindings isn't cleared here, so the labels keep their previous state even though
				// bindExtra is now null.
				bindExtra = null;
			}

		});
	}

	@Override
	public void onClick(View v) {
		// Each row starts authorization or asks to unbind depending on its label text; a label
		// with neither text does nothing.
		switch (v.getId()) {
		case R.id.qq_part:
			if (qqBindView.getText().equals("未绑定")) {
				System.out.println("=======QQ空间登陆=====");
				platform = ShareSDK.getPlatform(ThirdCountFragement.this,
						QZone.NAME);
				System.out.println("====platform===" + platform.getName());

				// Removing any stored account forces a fresh authorize instead of reusing a cached
				// session.
				if (platform.isValid()) {
					platform.removeAccount();
				}
				platform.setPlatformActionListener(platformListener); // QQ登录的监听
				platform.authorize(); // 要功能，不要数据
			} else if (qqBindView.getText().equals("已绑定")) {
				dialogBuilder.setMessage("你要解除绑定QQ吗？");
				dialogBuilder.setPositiveButton("解除",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Takes the open_id of the first binding with pid 103; if none
								// matches, openId stays null and goes to unbind as it is.
								String openId = null;
								for (int i = 0; i < bindings.size(); i++) {
									int type = Integer
											.parseInt(bindings.get(i).get("pid"));
									if (type == 103) {
										openId = bindings.get(i).get("open_id");
										break;
									}
								}

								unbind(103, openId);

							}
						});
				dialogBuilder.setNegativeButton("不解除",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();

							}
						});
				// Created after both buttons are set, so the dialog picks up this row's listeners.
				dialog = dialogBuilder.create();
				dialog.show();
			}
			break;
		case R.id.sina_part:
			if (sinaBindView.getText().equals("未绑定")) {
				System.out.println("========新浪微博登陆========");
				platform = ShareSDK.getPlatform(ThirdCountFragement.this,
						SinaWeibo.NAME);
				if (platform.isValid()) {
					platform.removeAccount();
				}
				platform.setPlatformActionListener(platformListener); // Sina登录的监听
				platform.authorize(); // 要功能，不要数据
			} else if (sinaBindView.getText().equals("已绑定")) {
				dialogBuilder.setMessage("你要解除绑定新浪微博吗？");
				dialogBuilder.setPositiveButton("解除",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// Same lookup as the QQ branch, for pid 102.
								String openId = null;
								for (int i = 0; i < bindings.size(); i++) {
									int type = Integer
											.parseInt(bindings.get(i).get("pid"));
									if (type == 102) {
										openId = bindings.get(i).get("open_id");
										break;
									}
								}
								System.out.println("===============emekekekekekekek=="
										+ openId);
								unbind(102, openId);
							}
						});
				dialogBuilder.setNegativeButton("不解除",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				dialog = dialogBuilder.create();
				dialog.show();
			}
			break;
		case R.id.weixin_part:
			if (weixinBindView.getText().equals("未绑定")) {
				System.out.println("=======QQ空间登陆=====");
				// WeChat has no ShareSDK callback here; the SendAuth request asks for the
				// snsapi_userinfo scope, and its result is picked up in onResume.
				App.wxApi = WXAPIFactory.createWXAPI(getApplication(),
						"YOUR_WECHAT_APP_ID", true);
				
				App.wxApi.registerApp(
						"YOUR_WECHAT_APP_ID");

				authRequest = new SendAuth.Req();
				authRequest.scope = "snsapi_userinfo";
				authRequest.state = "wxdemo";
				// Set before sendReq so that the resume after returning from WeChat sends the
				// bind.
				App.getInstance().weixinAuthPending = true;
				App.wxApi.sendReq(authRequest);
				System.out.println("===========================");
			} else if (weixinBindView.getText().equals("已绑定")) {
				dialogBuilder.setMessage("你要解除绑定微信吗？");
				dialogBuilder.setPositiveButton("解除",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Same lookup as the QQ branch, for pid 104.
								String openId = null;
								for (int i = 0; i < bindings.size(); i++) {
									int type = Integer
											.parseInt(bindings.get(i).get("pid"));
									if (type == 104) {
										openId = bindings.get(i).get("open_id");
										break;
									}
								}

								unbind(104, openId);

							}
						});
				dialogBuilder.setNegativeButton("不解除",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();

							}
						});
				dialog = dialogBuilder.create();
				dialog.show();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ShareSDK must be initialized before onClick calls getPlatform.
		ShareSDK.initSDK(this);
		getSharedPreferences("user_login", Context.MODE_PRIVATE);

		getSharedPreferences("user_token", Context.MODE_PRIVATE);
		setContentView(R.layout.third_list);
		backView = (ImageView) findViewById(R.id.img_back);
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Built once and reused for every unbind confirmation.
		dialogBuilder = new AlertDialog.Builder(ThirdCountFragement.this);
		dialogBuilder.setTitle("解除绑定");

		// 这里取到的是字符串，需要进行解析，然后赋值到bindings 里面去
		bindExtra = getIntent().getStringExtra("bind");
		System.out.println("进入当前的activity的数据是==="
				+ (bindExtra == null ? "null" : String.valueOf(bindExtra.length())));

		qqBindView = (TextView) findViewById(R.id.qq_bind);
		sinaBindView = (TextView) findViewById(R.id.sina_bind);
		weixinBindView = (TextView) findViewById(R.id.weixin_bind);
		// A passed-in array is shown at once; fetchBindings then replaces it with server data when
		// the reply arrives.
		if (bindExtra != null) {
			parseBindings(bindExtra);

		}
		fetchBindings();
		qqPart = (LinearLayout) findViewById(R.id.qq_part);
		sinaPart = (LinearLayout) findViewById(R.id.sina_part);
		weixinPart = (LinearLayout) findViewById(R.id.weixin_part);

		qqPart.setOnClickListener(this);
		sinaPart.setOnClickListener(this);
		weixinPart.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 微信授权返回后，用取得的账号完成绑定
		if (App.getInstance().weixinAuthPending) {
			// Uses the open id and token held by App.getWeixinAuth(). It runs on every resume
			// while the flag is true, until bindResponseHandler.onStart clears it.
			NetEngine.tpBind(104, App.getWeixinAuth().getThirdOpenId(),
					App.getWeixinAuth().getThirdToken(), appConfig.getSessionName(),
					appConfig.getSessionId(), bindResponseHandler);
		}
	}

	// 解除绑定的函数
	public final void unbind(final int pId, String openId) {
		// On success only the matching label goes back to unbound; bindings is not refetched, so
		// it keeps the removed record until the next parse.
		NetEngine.tpUnbind(pId, openId, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				MyToast.toast(App.getInstance(), "解除绑定成功", Toast.LENGTH_SHORT);
				System.out
						.println("解除成功=====" + response.toString());
				if (pId == 102) {
					sinaBindView.setText("未绑定");
				} else if (pId == 103) {
					qqBindView.setText("未绑定");
				} else if (pId == 104) {
					weixinBindView.setText("未绑定");
				}
				App.getInstance().bindingChanged = true;
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
				MyToast.toast(App.getInstance(), "解除绑定失败", Toast.LENGTH_SHORT);
			}
		});
	}

	public final void parseBindings(String extra) {
		// Cleared first, so a malformed record or missing key stops the loop with only the records
		// read before it kept. refreshBindStatus still runs afterwards.
		bindings.clear();
		try {
			JSONArray array = new JSONArray(extra);
			System.out.println("数组的长度是======" + array.length());
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("pid", obj.getString("pid"));
				map.put("access_token", obj.getString("access_token"));
				map.put("open_id", obj.getString("open_id"));
				bindings.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("传过来的值是" + bindings.size());
		// Runs even after a JSONException, so the labels always match whatever bindings now holds.
		refreshBindStatus();
	}
}
