package com.brarenia.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

/**
 * Shows confirmorder_aty; the back button on confirm_back is its only handler.
 */
public class ConfirmOrderActicity extends BaseActivity{
	
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.confirmorder_aty);
		backButton = (ImageView)this.findViewById(R.id.confirm_back);
		backButton.setOnClickListener(new ConfirmOrderActicity$1(this));
	}

}
