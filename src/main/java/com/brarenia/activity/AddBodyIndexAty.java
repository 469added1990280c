/*
 * Shows a body-index menu with six rows: checks for weight, blood pressure, sugar and fat, and
 * input screens for weight and blood pressure. onCreate binds each row and the close image to this
 * activity as click listener. onClick starts the chosen screen for result with a slide animation.
 * When any of those screens returns, onActivityResult finishes this menu too, so it is left behind
 * rather than shown again.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarenia.diabetes.R;

public class AddBodyIndexAty extends BaseActivity implements View.OnClickListener {

	private LinearLayout checkSugerLayout, checkPresureLayout, checkFatLayout, checkWeightLayout,
			inputWeightLayout, inputPresureLayout;
	private ImageView closeButton;

	/**
	 * Runs for every request code and result code, cancelled ones included, so coming back from
	 * any child screen also closes this menu. The animation keeps the parent still while this
	 * screen slides out to the right.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();
		overridePendingTransition(R.anim.animation_parent_stay, R.anim.animation_right_out1);
	}

	@Override
	public void onClick(View v) {
		// Each row id maps to its own request code from 101 to 106. onActivityResult treats them
		// all the same and never reads them back. Child screens slide in from the right while this
		// one slides out to the left.
		switch (v.getId()) {
		case R.id.close_btn:
			// Closing by hand slides this screen out to the right with its own animation pair, not
			// the one used when a child screen returns.
			finish();
			overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
			break;
		case R.id.check_weight:
			startActivityForResult(new Intent(this, CheckWeight.class), 103);
			overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
			break;
		case R.id.check_presure:
			startActivityForResult(new Intent(this, CheckBlood.class), 104);
			overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
			break;
		case R.id.input_weight:
			startActivityForResult(new Intent(this, InputWeight.class), 105);
			overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
			break;
		case R.id.input_presure:
			startActivityForResult(new Intent(this, InputBlood.class), 106);
			overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
			break;
		case R.id.check_suger:
			startActivityForResult(new Intent(this, CheckSuger.class), 101);
			overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
			break;
		case R.id.check_fat:
			startActivityForResult(new Intent(this, CheckFat.class), 102);
			overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_bodtindex);

		checkSugerLayout = (LinearLayout) findViewById(R.id.check_suger);
		checkPresureLayout = (LinearLayout) findViewById(R.id.check_presure);
		checkFatLayout = (LinearLayout) findViewById(R.id.check_fat);
		inputWeightLayout = (LinearLayout) findViewById(R.id.input_weight);
		inputPresureLayout = (LinearLayout) findViewById(R.id.input_presure);
		checkWeightLayout = (LinearLayout) findViewById(R.id.check_weight);

		// Every listener points at this activity, so a new row needs both a case in onClick and a
		// setOnClickListener call here, or taps on it do nothing.
		closeButton = (ImageView) findViewById(R.id.close_btn);
		closeButton.setOnClickListener(this);
		checkSugerLayout.setOnClickListener(this);
		checkPresureLayout.setOnClickListener(this);
		checkFatLayout.setOnClickListener(this);
		checkWeightLayout.setOnClickListener(this);
		inputPresureLayout.setOnClickListener(this);
		inputWeightLayout.setOnClickListener(this);

	}

}
