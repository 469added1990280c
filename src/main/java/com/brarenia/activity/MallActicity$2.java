package com.brarenia.activity;

import android.content.Intent;
import android.view.View;

import com.brarenia.diabetes.R;

class MallActicity$2 implements View.OnClickListener {

	private MallActicity activity;

	MallActicity$2(MallActicity activity) {
		this.activity = activity;
	}
			
			/**
			 * Opens the order list with a right-to-left slide, the reverse of the back animation.
			 */
			@Override
			public void onClick(View v) {
				
				Intent intent =new Intent(activity,OrderActicity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
				
			}
}
