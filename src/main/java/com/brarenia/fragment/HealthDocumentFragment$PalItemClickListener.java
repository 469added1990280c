/*
 * Shows the activity level option picked in a dialog in the fragment's palView.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Constants;

class HealthDocumentFragment$PalItemClickListener implements DialogInterface.OnClickListener {
	private HealthDocumentFragment fragment;
	HealthDocumentFragment$PalItemClickListener(HealthDocumentFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes Constants.PAL_DISPLAYS; only the text changes here, and no index is stored
		// on the fragment.
		fragment.palView.setText(Constants.PAL_DISPLAYS[which]);
	}
}
