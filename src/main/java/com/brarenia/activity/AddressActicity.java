/*
 * Shows the address screen from the address_aty layout; tapping its back image calls finish, which
 * closes the screen and returns the user to the address list.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

public class AddressActicity extends BaseActivity {

	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_aty);

		backButton = (ImageView) findViewById(R.id.address_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

}
