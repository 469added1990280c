/*
 * Shows a nutrition menu from the check_nutrision layout with three rows, opening CheckDetary,
 * CheckNutri and CheckHebitary. Each is started for result, and onActivityResult closes this menu
 * when the child returns. Here the ids check_suger and check_fat open the dietary and nutrition
 * screens, not the sugar and fat checks of the body-index menu.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarenia.diabetes.R;

public class AddNutriIndexAty extends BaseActivity implements View.OnClickListener {

	private LinearLayout checkSugerLayout, checkFatLayout, checkHebitryLayout;
	private ImageView closeButton;

	/**
	 * Finishes for any request and result code, and with no exit animation, unlike the close
	 * button, which slides the screen out.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Request codes 101 to 103 tell the children apart when they start, but they are not read
		// when a child returns.
		switch (v.getId()) {
		case R.id.check_suger:
			startActivityForResult(new Intent(this, CheckDetary.class), 101);
			overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
			break;
		case R.id.check_fat:
			startActivityForResult(new Intent(this, CheckNutri.class), 102);
			overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
			break;
		case R.id.close:
			finish();
			overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
			break;
		case R.id.check_hebitry:
			startActivityForResult(new Intent(this, CheckHebitary.class), 103);
			overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_nutrision);

		checkSugerLayout = (LinearLayout) findViewById(R.id.check_suger);
		checkFatLayout = (LinearLayout) findViewById(R.id.check_fat);
		checkHebitryLayout = (LinearLayout) findViewById(R.id.check_hebitry);

		closeButton = (ImageView) findViewById(R.id.close);

		checkSugerLayout.setOnClickListener(this);
		checkFatLayout.setOnClickListener(this);
		checkHebitryLayout.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

}
