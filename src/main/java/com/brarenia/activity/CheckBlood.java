package com.brarenia.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

/**
 * Screen with a back button and a history button that swaps in the body index fragment.
 */
public class CheckBlood extends BaseActivity {
	private ImageView backButton;
	private ImageView historyButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_blood);
		backButton = (ImageView) findViewById(R.id.about_back);
		historyButton = (ImageView) findViewById(R.id.historys);
		backButton.setOnClickListener(new CheckBlood$1(this));
		historyButton.setOnClickListener(new CheckBlood$2(this));
	}
}
