/*
 * Shows the changprotect_aty layout on a BaseActivity and finishes when the about_back image is
 * tapped; ChangePwdActicity opens this screen from its mymibao text.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

public class ChangProtectActicity extends BaseActivity {
	private ImageView backView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changprotect_aty);
		backView=(ImageView)findViewById(R.id.about_back);
		
		backView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
