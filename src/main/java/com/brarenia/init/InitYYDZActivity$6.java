package com.brarenia.init;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Handles the questionnaire response. Preferences are saved locally only on success, so a failure
 * keeps the previously saved values.
 */
class InitYYDZActivity$6 extends AsyncHttpResponseHandler {
	private InitYYDZActivity activity;

	private String poultryText, redMeatText, aquaticText, orangeRedVegText,
			darkGreenVegText, otherVegText, allergenText;

	InitYYDZActivity$6(InitYYDZActivity activity, String s1, String s2,
			String s3, String s4, String s5, String s6, String s7) {
		this.activity = activity;
		this.poultryText = s1;
		this.redMeatText = s2;
		this.aquaticText = s3;
		this.orangeRedVegText = s4;
		this.darkGreenVegText = s5;
		this.otherVegText = s6;
		this.allergenText = s7;
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
		MyToast.toast(
				activity.getApplicationContext(),
				activity.getResources()
						.getString(R.string.check_network),
				Toast.LENGTH_SHORT);

	}

	@Override
	public void onFinish() {
		// onFinish runs after both success and failure, so the dialog opened in onStart is closed
		// either way.
		super.onFinish();
		activity.progressDialog.dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.progressDialog.setMessage("正在提交,请稍候...");
		// Not cancelable, so the dialog covers the screen until the response arrives.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();

	}

	@Override
	public void onSuccess(String arg0) {
		super.onSuccess(arg0);
		MyToast.toast(
				activity.getApplicationContext(),
				activity.getResources().getString(
						R.string.upload_success), Toast.LENGTH_SHORT);
		SharedPreferences.Editor edit = activity.prefs.edit();
		// Placeholders turn back into commas so onCreate can restore the display text and flags.
		edit.putString("s1", poultryText.replace(activity.commaPlaceholder, ","));
		edit.putString("s2", redMeatText.replace(activity.commaPlaceholder, ","));
		edit.putString("s3", aquaticText.replace(activity.commaPlaceholder, ","));
		edit.putString("s4", orangeRedVegText.replace(activity.commaPlaceholder, ","));
		edit.putString("s5", darkGreenVegText.replace(activity.commaPlaceholder, ","));
		edit.putString("s6", otherVegText.replace(activity.commaPlaceholder, ","));
		edit.putString("s7", allergenText.replace(activity.commaPlaceholder, ","));

		// Stores the Chinese labels that onCreate and selectTaste compare against, not the server
		// codes sent from startNext.
		String s8 = "";
		String s9 = "";
		String s10 = "";
		if (((RadioButton) activity.findViewById(R.id.rb_zhoushipu2)).isChecked()) {
			s8 = "均衡灵活";
		} else {
			s8 = "完美搭配";
		}
		if (((RadioButton) activity.findViewById(R.id.rb_caipu2)).isChecked()) {
			s9 = "快捷";
		} else {
			s9 = "标准";
		}
		if (((RadioButton) activity.findViewById(R.id.rb_kouwei3)).isChecked()) {
			s10 = "喜辣";
		} else if (((RadioButton) activity.findViewById(R.id.rb_kouwei_not_hot)).isChecked()) {
			s10 = "不喜辣";
		} else if (((RadioButton) activity.findViewById(R.id.rb_kouwei2)).isChecked()) {
			s10 = "喜甜";
		} else if (((RadioButton) activity.findViewById(R.id.rb_kouwei4)).isChecked()) {
			s10 = "忌甜辣";
		} else {
			s10 = "综合";
		}

		edit.putString("s8", s8);
		edit.putString("s9", s9);
		edit.putString("s10", s10);
		// commit writes synchronously, so the values are saved before this screen finishes.
		edit.commit();
		Intent intent = new Intent(activity, MainActivity1.class);
		intent.putExtra("init", true);
		activity.startActivity(intent);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
