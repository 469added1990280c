package com.brarenia.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarenia.activity.LoginActivity;

/**
 * Confirm on the login prompt; opens LoginActivity and leaves the form as it is.
 */
class SugerExamineFragment$3 implements
		DialogInterface.OnClickListener {
	private SugerExamineFragment fragment;

	SugerExamineFragment$3(SugerExamineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
		fragment.startActivity(intent);
	}
}
