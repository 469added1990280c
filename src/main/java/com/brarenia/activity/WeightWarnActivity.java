/*
 * Shows a dimmed, dialog-style reminder to step on the scale. It reuses the weekly reminder layout
 * with new texts and the cancel button hidden. Confirming stores "continue_weight" as the opposite
 * of the "don't remind" checkbox in the per-user "notice_<uid>" preferences, then closes.
 */
package com.brarenia.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.diabetes.R;
import com.brarenia.util.DateUtil;

/**
 * 体重测量提醒
 */
public class WeightWarnActivity extends Activity {
	private AppConfig appConfig;
	SharedPreferences preferences = null;
	CheckBox noticeCheckBox = null;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Reuses the weekly reminder layout; the info text, checkbox label and button label are
		// overwritten below.
		setContentView(R.layout.weekinfowarn);
		appConfig = App.getAppConfig();
		preferences = getSharedPreferences("notice_" + appConfig.getUid(),
				MODE_PRIVATE);
		TextView tv = (TextView) findViewById(R.id.tv_info);
		tv.setText("先站在体重秤上，然后打开本界面可以较快的获取数据哦^^!");
		// 窗口半透明并使背景变暗
		Window window = WeightWarnActivity.this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Like the weekly reminder, this replaces all window flags with FLAG_DIM_BEHIND and
		// applies 0.6 dimming with 0.9 window alpha.
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.alpha = 0.9f;
		params.dimAmount = 0.6f;
		window.setAttributes(params);
		Button commitBtn = (Button) findViewById(R.id.btn_mix);
		noticeCheckBox = (CheckBox) findViewById(R.id.check_notice);
		noticeCheckBox.setText("不再提醒");
		commitBtn.setText("确定");
		commitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Confirm writes only continue_weight (false when checked, true otherwise); it
				// does not write the "time" key.
				if (noticeCheckBox.isChecked()) {
					preferences.edit()
							.putBoolean("continue_weight", false).commit();
				} else {
					preferences.edit().putBoolean("continue_weight", true)
							.commit();
				}
				WeightWarnActivity.this.finish();

			}
		});
		Button cancelBtn = (Button) findViewById(R.id.btn_cancel);
		// Hidden, so its listener never runs unless the button is made visible. If it did, it
		// would also overwrite the "time" key that the weekly reminder writes to the same
		// preferences file.
		cancelBtn.setVisibility(View.GONE);
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (noticeCheckBox.isChecked()) {
					preferences.edit()
							.putBoolean("continue_weight", false).commit();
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
					preferences.edit().putBoolean("continue_weight", true)
							.commit();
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
				WeightWarnActivity.this.finish();
			}
		});
	}
}
