/*
 * Shows the settings layout and hands taps on its back image to SettingBackClickListener, which
 * closes the screen with a slide animation.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

public class SettingActicity extends BaseActivity {
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_aty);
		this.backButton = (ImageView) findViewById(R.id.setting_back);
		this.backButton.setOnClickListener(new SettingBackClickListener(this));
	}
}
