package com.brarenia.activity;

import android.view.View;

import com.brarenia.diabetes.R;

class MallActicity$1 implements View.OnClickListener {

	private MallActicity activity;

	MallActicity$1(MallActicity activity) {
		this.activity = activity;
	}
			
			/**
			 * Closes the mall, which slides out to the right while the previous screen enters from
			 * the left.
			 */
			@Override
			public void onClick(View v) {  
				activity.finish();
				activity.overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
			}
}
