/*
 * Shows a sport menu with two rows: manual entry of a sport record, and sport settings. The
 * isSport flag in the sport preferences blocks manual entry while a workout is running. Opening
 * either screen, or tapping close, also finishes this menu.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

public class AddSportAty extends BaseActivity implements View.OnClickListener {

	private SharedPreferences prefs;
	private LinearLayout sportLayout, fatLayout;
	private ImageView closeButton;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_suger:
			// When isSport is true, a toast is shown and the method returns before the final
			// finish, so the menu stays open.
			if (prefs.getBoolean("isSport", false)) {
				MyToast.toast(this, "正在运动，无法手动录入数据", Toast.LENGTH_SHORT);
				return;
			}
			startActivityForResult(new Intent(this, WriteSport.class), 109);
			break;
		case R.id.check_fat:
			startActivityForResult(new Intent(this, SportSettingAty.class), 110);
			finish();
			break;
		case R.id.close:
			break;
		default:
			// Taps from any other view return early, leaving the menu open.
			return;
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addsport);
		prefs = getSharedPreferences("sport", MODE_PRIVATE);

		sportLayout = (LinearLayout) findViewById(R.id.check_suger);
		fatLayout = (LinearLayout) findViewById(R.id.check_fat);

		closeButton = (ImageView) findViewById(R.id.close);

		sportLayout.setOnClickListener(this);
		fatLayout.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

}
