package com.brarenia.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

/**
 * Unlike CheckDetary it defines no onActivityResult of its own. The back button reports result
 * 100.
 */
public class CheckHebitary extends BaseActivity {
	private ImageView backButton;
	private ImageView inputBloodButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.check_hebitary);
		backButton = (ImageView) findViewById(R.id.about_back);
		inputBloodButton = (ImageView)findViewById(R.id.input_blood);
		backButton.setOnClickListener(new CheckHebitary$1(this));
		inputBloodButton.setOnClickListener(new CheckHebitary$2(this));
		
	}
}
