/*
 * Shows the address list screen. Its back image closes the screen with finish, and its add text
 * opens the address screen on top of it with a slide animation.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.diabetes.R;

public class AddressManagerActicity extends BaseActivity {

	private ImageView backButton;
	private TextView addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addressmanager_aty);
		backButton = (ImageView) findViewById(R.id.address_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		addButton = (TextView) findViewById(R.id.add_address);
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Uses startActivity rather than startActivityForResult, so this list stays open
				// underneath and gets no result when the address screen closes.
				startActivity(new Intent(AddressManagerActicity.this, AddressActicity.class));
				overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
			}
		});
	}
}
