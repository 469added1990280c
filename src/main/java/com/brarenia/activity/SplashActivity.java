/*
 * Shows a splash screen and then picks the next screen. If "openPwd" is set in the "setting"
 * preferences, three cyclic digit wheels slide into view, and the app moves on once their
 * positions spell the stored "pwdValue". Without that setting, it moves on after 1.5 s.
 * enterNextScreen routes first launches to the intro, logged-out or nameless users to login, and
 * everyone else to a server check that leads to the profile setup or the main screen. All three
 * wheels share one adapter that reads from currentItems, which holds real digits while a wheel
 * scrolls and asterisks at rest.
 */
package com.brarenia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.init.InitDiabetesInfo;
import com.brarenia.util.JSONUtils;
import com.brarenia.util.MyToast;
import com.brarenia.view.WheelPwdView;
import com.brarenia.yearweek.OnWheelScrollListener;
import com.brarenia.yearweek.WheelAdapter;
import com.brarenia.yearweek.WheelView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class SplashActivity extends BaseActivity {

	/**
	 * Read once in onCreate for the lock flag and the expected code.
	 */
	private SharedPreferences settingsPrefs = null;
	/**
	 * Container of the three wheels; it is shown and animated only when the lock is enabled.
	 */
	private LinearLayout zhuanlunLayout = null;
	/**
	 * Code compared against the wheel positions; each wheel index is 0–9, so the compared string
	 * always has three characters and the empty default matches nothing.
	 */
	String pwdValue ="";
	String[] digits = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
	String[] maskItems = new String[] { "*", "*", "*", "*", "*", "*", "*", "*", "*", "*" };
	 /**
	  * The shared adapter indexes this array, so swapping it and re-setting the adapter changes
	  * what any wheel draws on its next redraw.
	  */
	 String[] currentItems = null;
	 WheelAdapter wheelAdapter = null;
	/**是否打开密码*/
	private boolean pwdEnabled = false;
	private Drawable background = null;
	private SharedPreferences loginPrefs = null;
	/**
	 * Loaded from "user_login"/"isAtLogin" in onCreate; when true, enterNextScreen goes straight
	 * to LoginActivity.
	 */
	private boolean loggedOut = false;
	/**
	 * Carries the delayed auto-advance; onDestroy clears it so a destroyed splash does not start
	 * another screen.
	 */
	private final Handler splashHandler = new Handler();


	/**
	 * Gives a wheel the shared adapter, five visible rows, cyclic scrolling (9 wraps to 0), start
	 * index 0, and the listener that unmasks, checks and remasks.
	 */
	private void setupWheel(int id) {
		WheelPwdView wheel = findWheelView(id);
		wheel.setAdapter(wheelAdapter);
		wheel.setVisibleItems(5);
		wheel.setCyclic(true);
		wheel.setCurrentItem(0);
		wheel.addScrollingListener(scrollListener);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());

	}



	/**
	 * The id must name a WheelPwdView in the layout, otherwise the cast throws ClassCastException.
	 */
	final WheelPwdView findWheelView(int id) {
		return (WheelPwdView) findViewById(id);
	}

	private OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
		}

		public void onScrollingFinished(WheelView wheel) {
		}

		
		// Shows real digits while dragging; the current index is reapplied after setAdapter so the
		// wheel keeps its position.
		public void onScrollingStarted(WheelPwdView wheel) {
			currentItems = digits;
			int cur = wheel.getCurrentItem();
			wheel.setAdapter(wheelAdapter);          
			wheel.setCurrentItem(cur);
		}
		
		public void onScrollingFinished(WheelPwdView wheel) {
			Log.i("aaa", "onscroll");
			// The code is built from item indices, not displayed text, so wheels resting at 1, 0
			// and 7 give "107".
			String first = findWheelView(R.id.passw_1).getCurrentItem() + "";
			String second = findWheelView(R.id.passw_2).getCurrentItem() + "";
			String third = findWheelView(R.id.passw_3).getCurrentItem() + "";
			String s = (first + second + third);
			// A match starts navigation, but the masking below still runs on this wheel.
			if (pwdValue.equals(s)) {
				enterNextScreen(true);
			}
			int cur = wheel.getCurrentItem();
			currentItems = maskItems;
			wheel.setAdapter(wheelAdapter);          
			wheel.setCurrentItem(cur);

		}
	};

	/**
	 * Decides the next screen in this order: first launch, logout flag, empty username, then a
	 * server lookup whose answer picks the target.
	 */
	protected final void enterNextScreen(boolean immediate) {
		// The "slider" flag is committed before the intro starts, so every later call skips the
		// intro.
		SharedPreferences launchPrefs = getSharedPreferences("slider", Context.MODE_PRIVATE);
		boolean hasLaunch = launchPrefs.getBoolean("slider", false);
		if (!hasLaunch) {
			launchPrefs.edit().putBoolean("slider", true).commit();
			Intent intro = new Intent(SplashActivity.this, IntroActivity.class);
			intro.putExtra("type", "main");
			startActivity(intro);
			
			overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
			this.finish();
		} else {
			System.out.println("是否已经注销===="+loggedOut);
			if (loggedOut) {
				startActivity(new Intent(SplashActivity.this, LoginActivity.class));
				overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
				this.finish();
			}else{
				if (appConfig.getUsername().equals("")) {
					startActivity(new Intent(SplashActivity.this, LoginActivity.class));
					overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
					this.finish();
				}else{

					Log.i("aaa", "检测是否是新人");
					// The remaining routing happens in this asynchronous callback, so the method
					// returns before any screen is started on this path.
					NetEngine.getPhr(appConfig.getUid() + "", new AsyncHttpResponseHandler() {
						@Override
						public void onFailure(Throwable error, String content) {
							// A failed request still leads to the main screen rather than leaving
							// the user on the splash.
							super.onFailure(error, content);
							startActivity(new Intent(SplashActivity.this, MainActivity1.class));
							overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
							SplashActivity.this.finish();
						}

						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							System.out.println("检测基本信息成功" + content);
							// The exact reply "[false]" means the profile is incomplete; the
							// username is forwarded to the setup screen.
							if ("[false]".equals(content)) {
								// 尚未完善信息，进入初始化页面
								 MyToast.toast(SplashActivity.this.getApplicationContext(), "请完善您的信息", Toast.LENGTH_SHORT);
								Intent intent = new Intent(SplashActivity.this,
										InitDiabetesInfo.class);
								intent.putExtra("username", appConfig.getUsername());
								startActivity(intent);
								overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
								SplashActivity.this.finish();
							} else {

								Log.i("aaa", "成功");
								startActivity(new Intent(SplashActivity.this, MainActivity1.class));
								overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
								SplashActivity.this.finish();
								// The record is parsed after the main screen is started; on
								// JSONException only the stack trace is printed and no record is
								// stored.
								try {
									appConfig.setPhr(JSONUtils.getPhr(new JSONObject(content)));
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
						}
					});
					
				}
				
			}
			
		}

		// Runs after every branch, including the network one, where no activity has been started
		// yet.
		overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash1);
		getSharedPreferences("userinit", Context.MODE_PRIVATE);
		loginPrefs = getSharedPreferences("user_login", Context.MODE_PRIVATE);
		loggedOut = loginPrefs.getBoolean("isAtLogin", false);
		String userInit = appConfig.getUsername();
		if ("".equals(userInit)) {

		}

		// Wheels start masked, so no digit is visible until a wheel is dragged.
		currentItems = maskItems;
		// Ten items map indices 0–9 into currentItems; both candidate arrays hold exactly ten
		// entries, so every index is in bounds.
		wheelAdapter = new WheelAdapter() {
			@Override
			public String getItem(int index) {
				return currentItems[index];
			}

			@Override
			public int getItemsCount() {
				return 10;
			}

			@Override
			public int getMaximumLength() {
				return 5;
			}
		};

		// 密码
		setupWheel(R.id.passw_1);
		setupWheel(R.id.passw_2);
		setupWheel(R.id.passw_3);

		zhuanlunLayout = (LinearLayout) findViewById(R.id.ll_zhuanlun);

		settingsPrefs = getSharedPreferences("setting", Context.MODE_PRIVATE);
		pwdEnabled = settingsPrefs.getBoolean("openPwd", false);
		pwdValue = settingsPrefs.getString("pwdValue", "");
		// Creates a directory named "sdcard" at the external storage root when it is absent; the
		// mkdir result is not checked.
		File file = new File(Environment.getExternalStorageDirectory(), "sdcard");
		if (!file.exists()) {
			file.mkdir();
		}

		float startLeft = zhuanlunLayout.getLeft();
		float startTop = zhuanlunLayout.getTop();
		float endLeft = startLeft;
		float endTop = startTop + 800;

		if (pwdEnabled) {
			
			zhuanlunLayout.setVisibility(View.VISIBLE);
			// The arguments are fromX, toX, fromY, toY, so the wheels start 800 pixels lower than
			// their end point and slide up over one second.
			TranslateAnimation translateAnimation = new TranslateAnimation(startLeft, endLeft, endTop, startTop);
			translateAnimation.setDuration(1000);
			// Keeps the wheels at the animation's end position after it finishes.
			translateAnimation.setFillAfter(true);
			zhuanlunLayout.startAnimation(translateAnimation);
		} else {
			// Without a lock, the next screen is chosen after 1500 ms.
			splashHandler.postDelayed(new Runnable() {
				public void run() {
					Log.i("aaa", "开始");
					enterNextScreen(true);
				}
			}, 1500);
		}
		
		
	}
	@Override
	protected void onDestroy() {
		// Drops the pending auto-advance runnable so it cannot fire after the activity is gone.
		splashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
