package com.brarenia.activity;

import android.view.View;

import com.brarenia.diabetes.R;

class CheckBlood$1 implements View.OnClickListener {
       private CheckBlood activity;

		CheckBlood$1(CheckBlood cb) {
		this.activity=cb;
		}

		@Override
		public void onClick(View v) {
			// overridePendingTransition must follow finish() for the exit animation to apply.
			activity.finish();
			activity.overridePendingTransition(
					R.anim.animation_parent_stay,
					R.anim.animation_right_out1);
		}
	}
