package com.brarenia.fragment;

import android.content.DialogInterface;

/**
 * Cancel on the submit confirmation; it only closes the dialog.
 */
class SugerExamineFragment$4 implements
		DialogInterface.OnClickListener {SugerExamineFragment$4(SugerExamineFragment healthTrackFragment) {}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
