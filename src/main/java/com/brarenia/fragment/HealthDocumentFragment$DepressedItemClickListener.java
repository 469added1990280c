/*
 * Stores the depression option picked in a dialog, both as display text and as an index.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Constants;

class HealthDocumentFragment$DepressedItemClickListener implements DialogInterface.OnClickListener {
	private HealthDocumentFragment fragment;
	HealthDocumentFragment$DepressedItemClickListener(HealthDocumentFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes Constants.FEEL_DEPRESSED and is saved as depressedValue, so the dialog
		// items must keep the same order as that array.
		fragment.depressedView.setText(Constants.FEEL_DEPRESSED[which]);
		fragment.depressedValue = which;
	}
}
