/*
 * Builds the settings screen: it shows the avatar, the nickname and the points total from the app
 * config and preferences, and it opens the sub-screens. When the activity is created it asks for
 * extended user info, and SessionHandler writes the reply into appConfig and passwordSet. Every
 * onResume loads the login and token preferences and asks for third-party binding info, which
 * UserInfoHandler stores as raw JSON in thirdPartyInfo for the third-party screen. Logout runs
 * from a confirm dialog through LogoutConfirmListener and then LogoutHandlerImpl. That handler
 * clears the session, stops services, resets the config, opens LoginActivity and ends the process.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.brarenia.App;
import com.brarenia.activity.LoginActivity;
import com.brarenia.activity.SetPasswordActivity;
import com.brarenia.activity.ThirdCountFragement;
import com.brarenia.chat.service.XMPPService;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.service.BBSService;
import com.brarenia.service.StepService;
import com.brarenia.util.ImageUtil;
import com.brarenia.util.MyToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FTitle(titleRes = R.string.settings)
@FLayout(layout = R.layout.fragment_settings)
public class SettingsFragmnet extends FakeActionBarFragment {

	@InjectView(R.id.avatarIv)
	ImageView avatarIv;

	@InjectView(R.id.nameTv)
	TextView nameTv;
	
	@InjectView(R.id.scoreTv)
	TextView scoreTv;

	@InjectView(R.id.lockCb)
	CheckBox lockCb;

	private SharedPreferences settingPrefs;
	/**
	 * A single shared instance; its key "toRound" lets Picasso cache the rounded bitmap apart from
	 * the plain one.
	 */
	private Transformation roundTransform = new RoundTransformation();
	
	/**
	 * Holds the parsed "is_password_set" value; it stays 0 until SessionHandler succeeds.
	 */
	public int passwordSet =0;

	/**
	 * These are assigned in onResume, and the logout finish step writes through them, so logout
	 * depends on onResume having run.
	 */
	SharedPreferences loginPrefs = null;
	SharedPreferences tokenPrefs = null;
	/**
	 * Raw JSON text of the binding reply; it is null before any reply and after an array-failure
	 * callback.
	 */
	String thirdPartyInfo = null;

	@OnClick(R.id.basicInfoBt)
	void startBasicInfo() {
		showFragmentByClass(BasicInfoFragment.class);
	}
	
	@OnClick(R.id.aboutBt)
	void AboutMe()
	{
	   showFragmentByClass(AboutYYMFragment.class);	
	}

	@Override
	protected final void initViews() {
		// Kept for onResume and openPwd, which read the "openPwd" flag from it.
		settingPrefs = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);

		String path = appConfig.getUserPic();
		// Relative paths get the server host prepended, so "/pic/a.png" becomes
		// NetEngine.serverHost + "/pic/a.png"; an "https:" URL is used as is.
		if (!path.startsWith("http:") && !path.startsWith("https:")) {
			path = NetEngine.serverHost + path;
		}
		Picasso.with(getActivity()).load(path).placeholder(R.drawable.set_user_round_corner).transform(roundTransform).into(avatarIv);

		nameTv.setText(appConfig.getMyNickName());
		// Points are stored per user under the uid followed by "userpoint", so uid 42 reads key
		// "42userpoint"; a missing key gives "0".
		String point = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE).getString(appConfig.getUid()+"userpoint", "0");
		scoreTv.setText("积分:"+point);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// SessionHandler only updates appConfig and passwordSet; the views already filled by
		// initViews are not touched by it.
		NetEngine.getUserExtInfo(new SessionHandler(this));

	}

	@Override
	public void onResume() {
		super.onResume();

		loginPrefs = getActivity().getSharedPreferences("user_login", Context.MODE_PRIVATE);
		tokenPrefs = getActivity().getSharedPreferences("user_token", Context.MODE_PRIVATE);
		// Re-reading the flag on each resume lets a change made in SetPasswordActivity show on
		// return.
		lockCb.setChecked(settingPrefs.getBoolean("openPwd", false));
        System.out.println("查询第三方登陆信息"+appConfig.getThirdOpenId());
        // The request runs again on every resume, so thirdPartyInfo follows the latest binding
        // state.
        NetEngine.getTpInfo(0, new UserInfoHandler(this));
		System.out.println("setting 的  resume  执行=================="+ App.getAppConfig().getLoginMethod());
	}

	@OnClick(R.id.passwordBt)
	void startPassword() {
		Fragment changePassword = new ChangePasswordFragment();
		Bundle data = new Bundle();
		// Passes passwordSet as it stands at tap time, which is 0 if the ext-info reply has not
		// arrived yet.
		data.putInt("isSet", passwordSet);
		changePassword.setArguments(data);
		showFragment(changePassword);
	}
	
	@OnClick(R.id.vipCodeBt)
	void startVipCode() {
		showFragmentByClass(VipQualificationFragment.class);
	}

	@OnClick(R.id.thirdPartyBt)
	void startThirdPart() {
		// ThirdCountFragement is launched as an activity, and the binding JSON travels as the
		// "bind" extra.
		Intent intent = new Intent(getActivity(), ThirdCountFragement.class);
		System.out.println("要传过去的值是======="+thirdPartyInfo);
		intent.putExtra("bind", thirdPartyInfo);
		getActivity().startActivity(intent);
		getActivity().overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);	
	}

	// Intentionally does nothing.
	@OnClick(R.id.notificationBt)
	void startTimeLineManager() {
	}

	@OnClick(R.id.lockRl)
	public void openPwd() {
		// The flag is only logged; the tap opens SetPasswordActivity whatever its value.
		boolean openPwd = settingPrefs.getBoolean("openPwd", false);
		System.out.println("密码锁====="+openPwd);
		startActivity(new Intent(getActivity(), SetPasswordActivity.class));
	}
	
	
	/**
	 * Initialised when the fragment object is constructed, from the application context, so it
	 * exists before any view does.
	 */
	SharedPreferences sessionPrefs = App.getInstance().getSharedPreferences("sessionmesg", Context.MODE_PRIVATE);
	@OnClick(R.id.logoutBt)
	void logout() {
		// Only the positive button starts logout; the null negative listener just closes the
		// dialog.
		new AlertDialog.Builder(getActivity()).setTitle("是否退出？").setPositiveButton(R.string.confirm, new LogoutConfirmListener(this)).setNegativeButton("取消", null).show();
	}

	private class RoundTransformation implements Transformation {

		@Override
		public Bitmap transform(Bitmap source) {
			Bitmap result = ImageUtil.toRoundBitmapWithWhiteBorder(getActivity(), source);
			// Recycle the source only when a new bitmap came back; recycling it when it is the
			// result would destroy the returned image.
			if (source != result) {
				source.recycle();
			}
			return result;
		}

		@Override
		public String key() {
			return "toRound";
		}

	}

	/**
	 * The overload that runs depends on the reply's shape; both object and array replies are kept
	 * as text.
	 */
	private class UserInfoHandler extends JsonHttpResponseHandler {

		UserInfoHandler(SettingsFragmnet st) {
			super();
			this.fragment = st;
		}

		private SettingsFragmnet fragment;

		@Override
		public void onSuccess(int statusCode, JSONObject response) {
			super.onSuccess(statusCode, response);
			System.out.println("成功==========2");

		}

		@Override
		public void onSuccess(JSONArray response) {
			super.onSuccess(response);
			System.out.println("成功==========1"+response.toString());
			fragment.thirdPartyInfo=response.toString();
			
		}

		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			System.out.println("成功==========3");
			fragment.thirdPartyInfo=response.toString();
		}

		@Override
		public void onFailure(Throwable error, JSONArray response) {
			super.onFailure(error, response);
			System.out.println("获取帮顶信息失败===="+response.toString());
			fragment.thirdPartyInfo=null;			
		}

		@Override
		public void onFinish() {
			super.onFinish();
			System.out.println("完成了==============");

		}

	}

	/**
	 * Reads the extended-info reply and writes its fields into the shared app config.
	 */
	private class SessionHandler extends AsyncHttpResponseHandler {
		SessionHandler(SettingsFragmnet st) {
			super();
			this.fragment = st;
		}

		private SettingsFragmnet fragment;

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			System.out.println("shibai" + ">>>" + error + "==" + content);
		}

		@Override
		public void onStart() {
			super.onStart();
			System.out.println("huoqu xinxin" + "   start");
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			System.out.println("获取session成功" + content);

			// The getString calls run in order, so the first missing key throws and skips every
			// later setter, while earlier ones keep their new values.
			try {
				JSONObject json = new JSONObject(content);
				fragment.appConfig.setMyName(json.getString("name"));
				fragment.appConfig.setMyEmail(json.getString("mail"));
				fragment.appConfig.setUserPic(json.getString("picture"));
				fragment.appConfig.setMyNickName(json.getString("nickname"));
				System.out.println("获取的pic地址是===="+json.getString("picture"));
				fragment.appConfig.setUserPic(json.getString("picture"));
				// The flag arrives as a string and is parsed to an int, for example "1" becomes 1.
				fragment.passwordSet =Integer.parseInt(json.getString("is_password_set"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Drives the logout request: it shows progress while the request runs and resets local state
	 * when it ends.
	 */
	private class LogoutHandlerImpl extends NetEngine.LogoutHandler {

		private ProgressDialog progressDialog;
		private LogoutConfirmListener outerListener;

		LogoutHandlerImpl(LogoutConfirmListener outerListener, ProgressDialog progressDialog) {
			super();
			this.outerListener = outerListener;
			this.progressDialog = progressDialog;
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		@Override
		public void onStart() {
			super.onStart();
			progressDialog.show();
			// The stored session id and name are blanked as soon as the request starts, before any
			// reply.
			outerListener.fragment.sessionPrefs.edit().putString("sessionId", "").commit();
			outerListener.fragment.sessionPrefs.edit().putString("sessionName", "").commit();
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// onFinish follows both success and failure, so the local cleanup below runs whatever
			// the server answered.
			progressDialog.dismiss();
			Context context = App.getInstance();
			Intent intent = new Intent(context, XMPPService.class);
			intent.setAction("com.brarenia.XMPPSERVICE");
			context.stopService(intent);
			context.stopService(new Intent(context, StepService.class));
			MyToast.toast(outerListener.fragment.getActivity(), "注销成功", Toast.LENGTH_SHORT);
			// A token of -1 and isAtLogin true mark the stored login as gone.
			outerListener.fragment.tokenPrefs.edit().putInt("token", -1).commit();
			outerListener.fragment.loginPrefs.edit().putBoolean("isAtLogin", true).commit();
			outerListener.fragment.appConfig.setLoginMethod(1);
			outerListener.fragment.appConfig.setMyName("");
			outerListener.fragment.appConfig.setMyNickName("");
			outerListener.fragment.appConfig.setUserPic("");
			outerListener.fragment.appConfig.setLoginMethod(0);
			outerListener.fragment.appConfig.setUsername("");
			outerListener.fragment.appConfig.setPassword("");
			Intent bbsService = new Intent(outerListener.fragment.getActivity(), BBSService.class);
			outerListener.fragment.getActivity().stopService(bbsService);
			outerListener.fragment.getActivity().overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out1);
			// The hosting activity is finished and the login screen started, and only then is the
			// process killed.
			outerListener.fragment.getActivity().finish();
			outerListener.fragment.startActivity(new Intent(outerListener.fragment.getActivity(), LoginActivity.class));

			Process.killProcess(Process.myPid());

		}
	}

	private class LogoutConfirmListener implements DialogInterface.OnClickListener {

		final SettingsFragmnet fragment;

		LogoutConfirmListener(SettingsFragmnet fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The dialog cannot be cancelled, so the user cannot dismiss it mid-request;
			// LogoutHandlerImpl shows it from onStart.
			ProgressDialog progressDialog = new ProgressDialog(fragment.getActivity());
			progressDialog.setMessage("正在注销...");
			progressDialog.setCancelable(false);
			NetEngine.logout(new LogoutHandlerImpl(this, progressDialog));
		}

	}

}
