/*
 * Closes the settings screen on a click and plays the same left-in, right-out animation pair that
 * the password screen uses for the back key.
 */
package com.brarenia.activity;

import android.view.View;

import com.brarenia.diabetes.R;

class SettingBackClickListener implements View.OnClickListener{

	private SettingActicity activity;

	SettingBackClickListener(SettingActicity activity){
		this.activity =  activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		// This runs right after finish so the transition applies to this exit.
		activity.overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
	}
	
}
