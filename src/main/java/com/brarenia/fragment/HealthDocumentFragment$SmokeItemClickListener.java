/*
 * Stores the smoking status option picked in a dialog, both as display text and as an index.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Constants;

class HealthDocumentFragment$SmokeItemClickListener implements DialogInterface.OnClickListener {
	private HealthDocumentFragment fragment;

	HealthDocumentFragment$SmokeItemClickListener(HealthDocumentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes Constants.SMOKE_STATE and is saved as smokeValue, so the dialog items must
		// follow that array's order.
		fragment.smokeView.setText(Constants.SMOKE_STATE[which]);
		fragment.smokeValue = which;
	}
}
