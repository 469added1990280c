package com.brarenia.fragment;

import android.content.DialogInterface;

/**
 * Cancel on the login prompt. It does nothing itself, and the dialog closes on its own after a
 * button click.
 */
class SugerExamineFragment$2 implements
		DialogInterface.OnClickListener {SugerExamineFragment$2(
			SugerExamineFragment healthTrackFragment) {}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
