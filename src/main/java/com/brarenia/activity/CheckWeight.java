package com.brarenia.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

/**
 * Only the back button gets a listener; the two other lookups discard their results.
 */
public class CheckWeight extends BaseActivity {
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_weight);
		backButton = (ImageView) this.findViewById(R.id.about_back);
		this.findViewById(R.id.input_blood);
		this.findViewById(R.id.history1);
		backButton.setOnClickListener(new CheckWeight$1(this));
	}

}
