/*
 * Shows the buyvip_aty layout on a BaseActivity, so it shares that class's logout receiver and
 * database helper, and finishes when the buyvip_back image is tapped.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

public class BuyVipActicity extends BaseActivity {
	private ImageView backView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyvip_aty);
		backView=(ImageView)findViewById(R.id.buyvip_back);
		backView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}
}
