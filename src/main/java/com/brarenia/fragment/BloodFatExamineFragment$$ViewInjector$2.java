package com.brarenia.fragment;

import android.view.View;

/**
 * 提交 
 */
final class BloodFatExamineFragment$$ViewInjector$2 implements
		View.OnClickListener {
	private BloodFatExamineFragment fragment;

	BloodFatExamineFragment$$ViewInjector$2(BloodFatExamineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Bound to the submit button; asks for login or confirmation before anything is sent.
		fragment.upLoadHealthy();
	}
}
