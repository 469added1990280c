package com.brarenia.fragment;

import android.view.View;

/**
 * 采集时间 
 */
final class BloodFatExamineFragment$$ViewInjector$1 implements
		View.OnClickListener {
	private BloodFatExamineFragment fragment;

	BloodFatExamineFragment$$ViewInjector$1(BloodFatExamineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Bound to the time button; opens the date picker seeded from the fragment's calendar.
		fragment.selectTime();
	}
}
