package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

public class CheckDetary extends BaseActivity {
	private ImageView backButton;
	private ImageView inputBloodButton;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		setResult(100);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.check_detary);
		backButton = (ImageView) findViewById(R.id.about_back);
		inputBloodButton = (ImageView) findViewById(R.id.input_blood);
		backButton.setOnClickListener(new CheckDetary$1(this));
		inputBloodButton.setOnClickListener(new CheckDetary$2(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
