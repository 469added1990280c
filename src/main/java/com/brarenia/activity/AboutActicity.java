/*
 * Shows the about screen from the about_aty layout; tapping its back image calls finish, which
 * closes the screen and returns the user to the activity that opened it.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

public class AboutActicity extends BaseActivity {

	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_aty);

		backButton = (ImageView) findViewById(R.id.about_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
