package com.brarenia.activity;

import android.view.View;

import com.brarenia.diabetes.R;

final class CheckWeight$1 implements View.OnClickListener {
	CheckWeight$1(CheckWeight weightActivity) {
		this.weight = weightActivity;
	}

	private CheckWeight weight;
	@Override
	public void onClick(View v) {
		weight.finish();
		// Must follow finish so the exit uses these animations instead of the default.
		weight.overridePendingTransition(R.anim.animation_parent_stay, R.anim.animation_right_out1);
	}
}
