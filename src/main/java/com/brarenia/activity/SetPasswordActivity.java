/*
 * Lets the user set or clear a three-digit password kept in the private "setting" preferences,
 * entered on three cyclic digit wheels. onCreate picks a mode from whether "pwdValue" is empty.
 * settingPwd then reads the wheel positions. In set mode it takes the entry twice and saves it
 * only when both match. In clear mode it erases the stored value when the entry matches it. Each
 * success commits "pwdValue" and "openPwd" together and finishes the activity.
 */
package com.brarenia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.diabetes.R;
import com.brarenia.view.WheelPwdView;
import com.brarenia.yearweek.OnWheelScrollListener;
import com.brarenia.yearweek.WheelAdapter;

@SuppressLint("ShowToast")
public class SetPasswordActivity extends Activity {
	private ImageView lockBackView;
	private SharedPreferences prefs = null;
	/**
	 * Null until a first entry is taken; settingPwd uses this to tell a first entry from a
	 * confirmation.
	 */
	private String firstPassword;
	private String confirmPassword;
	private TextView infoText = null;
	// 0: setting a new password, -1: verifying the existing one to clear it
	private int mode = 0;
	/**
	 * Loaded in onCreate; empty means no password is stored.
	 */
	private String savedPassword = "";

	/**
	 * Read by DigitWheelAdapter, so wheel position i is labelled with digit i.
	 */
	String digits[] = new String[] { "0", "1", "2", "3", "4", "5", "6", "7",
			"8", "9" };

	private String readPassword() {
		// The leading "" forces string concatenation rather than integer addition. For example,
		// positions 4, 0, 7 give "407", not 11.
		return  "" + findWheel(R.id.passw_1).getCurrentItem()
				+ findWheel(R.id.passw_2).getCurrentItem()
				+ findWheel(R.id.passw_3).getCurrentItem();
	}

	private void setupWheel(int wheelId) {
		WheelPwdView wheel = findWheel(wheelId);
		WheelAdapter adapter = new DigitWheelAdapter(this);
		wheel.setAdapter(adapter);
		wheel.setVisibleItems(5);
		wheel.setCyclic(true);
		wheel.setCurrentItem(0);

		wheel.addScrollingListener(scrollListener);

		wheel.setInterpolator(new AnticipateOvershootInterpolator());
	}
	/**
	 * Field initializers run before onCreate, so this one shared listener exists when setupWheel
	 * registers it on all three wheels.
	 */
	private OnWheelScrollListener scrollListener = new PwdScrollListener(this);
	
	private WheelPwdView findWheel(int id) {
		return (WheelPwdView) findViewById(id);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passw_layout);

		prefs = getSharedPreferences("setting", Context.MODE_PRIVATE);
		prefs.getBoolean("openPwd", false);
		lockBackView = (ImageView) findViewById(R.id.locak_back);
		lockBackView.setOnClickListener(new LockBackClickListener(this));
		infoText = (TextView) findViewById(R.id.tv_setpwd_info);

		prefs = getSharedPreferences("setting", Context.MODE_PRIVATE);
		savedPassword = prefs.getString("pwdValue", "");
		// An empty value starts set mode; otherwise the old password must be entered before it is
		// cleared.
		if ("".equals(savedPassword)) {
			mode = 0;
			infoText.setText("请设置密码");
		} else {
			mode = -1;
			infoText.setText("请输入原密码");
		}
		setupWheel(R.id.passw_1);
		setupWheel(R.id.passw_2);
		setupWheel(R.id.passw_3);

	}

	public void settingPwd(View view) {
		if (mode == 0) {
			if (this.firstPassword == null) {
				this.firstPassword = readPassword();
				infoText.setText("再次输入，确认密码");
			} else {
				this.confirmPassword = readPassword();
				if (this.firstPassword.equals(this.confirmPassword)) {
					Editor mEditor = prefs.edit();
					mEditor.putBoolean("openPwd", true);
					mEditor.putString("pwdValue",
							this.confirmPassword);
					mEditor.commit();
					finish();
				} else {
					// On a mismatch both entries are dropped, so the next press counts as a first
					// entry again.
					this.firstPassword = null;
					this.confirmPassword = null;
					infoText.setText("请输入密码");
				}
			}

			// All three wheels return to 0 after every set-mode press, whether it was a first
			// entry, a mismatch or a save.
			findWheel(R.id.passw_1).setCurrentItem(0);
			findWheel(R.id.passw_2).setCurrentItem(0);
			findWheel(R.id.passw_3).setCurrentItem(0);
		} else if (mode == -1) {
			String passw  = readPassword();
			// This is an exact string match, so "007" only matches a stored "007".
			if (passw.equals(this.savedPassword)) {
				Editor mEditor = prefs.edit();
				mEditor.putString("pwdValue", "");
				mEditor.putBoolean("openPwd", false);
				mEditor.commit();
				finish();
			} else {
				infoText.setText("密码输入错误,请重新输入");
				findWheel(R.id.passw_1).setCurrentItem(0);
				findWheel(R.id.passw_2).setCurrentItem(0);
				findWheel(R.id.passw_3).setCurrentItem(0);
			}
		}

	}

}
