/*
 * Shows a dimmed, dialog-style weekly exercise reminder. Each button records in the per-user
 * preferences file whether to keep reminding ("continue" set to the opposite of the checkbox) and
 * the current year and week as "time", then closes. Only the confirm button first opens
 * SportSurvey.
 */
package com.brarenia.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.diabetes.R;
import com.brarenia.util.DateUtil;

/**
 * 每周运动提醒
 */
public class WeekWarnActivity extends Activity {
	private AppConfig appConfig;
	SharedPreferences preferences = null;
	CheckBox noticeCheckBox = null;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weekinfowarn);
		appConfig = App.getAppConfig();
		// Preferences are kept per user: uid 7 uses the file "notice_7".
		preferences = getSharedPreferences("notice_" + appConfig.getUid(),
				MODE_PRIVATE);

		// 窗口半透明并使背景变暗
		Window window = WeekWarnActivity.this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Assigning flags replaces every other flag the window had with FLAG_DIM_BEHIND alone.
		// dimAmount 0.6 darkens what is behind the window, and alpha 0.9 makes the window slightly
		// see-through.
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.alpha = 0.9f;
		params.dimAmount = 0.6f;
		window.setAttributes(params);
		Button commitBtn = (Button) findViewById(R.id.btn_mix);
		noticeCheckBox = (CheckBox) findViewById(R.id.check_notice);
		commitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 跳转到运动调查
				Intent intent = new Intent(WeekWarnActivity.this,
						SportSurvey.class);
				intent.putExtra("first", "first");
				// The survey is started with extra first="first" before the preferences are
				// written and this window finishes.
				startActivity(intent);
				// A checked box stores continue=false, and an unchecked box stores true. time is
				// stored as "<year>:<week of year>" using two separate commits.
				if (noticeCheckBox.isChecked()) {
					preferences.edit().putBoolean("continue", false).commit();
					preferences.edit()
							.putString(
									"time",
									DateUtil.getYear(System.currentTimeMillis())
											+ ":"
											+ DateUtil
													.getWeekofYear(System
															.currentTimeMillis()))
							.commit();
				} else {
					preferences.edit().putBoolean("continue", true).commit();
					preferences.edit()
							.putString(
									"time",
									DateUtil.getYear(System.currentTimeMillis())
											+ ":"
											+ DateUtil
													.getWeekofYear(System
															.currentTimeMillis()))
							.commit();
				}
				WeekWarnActivity.this.finish();

			}
		});
		Button cancelBtn = (Button) findViewById(R.id.btn_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Writes the same two keys as the confirm button but does not open the survey.
				if (noticeCheckBox.isChecked()) {
					preferences.edit().putBoolean("continue", false).commit();
					preferences.edit()
							.putString(
									"time",
									DateUtil.getYear(System.currentTimeMillis())
											+ ":"
											+ DateUtil
													.getWeekofYear(System
															.currentTimeMillis()))
							.commit();
				} else {
					preferences.edit().putBoolean("continue", true).commit();
					preferences.edit()
							.putString(
									"time",
									DateUtil.getYear(System.currentTimeMillis())
											+ ":"
											+ DateUtil
													.getWeekofYear(System
															.currentTimeMillis()))
							.commit();
				}
				WeekWarnActivity.this.finish();
			}
		});
	}
}
