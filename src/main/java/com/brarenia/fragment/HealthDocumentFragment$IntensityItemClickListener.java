/*
 * Stores the exercise intensity option picked in a dialog, both as display text and as an index.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Constants;

class HealthDocumentFragment$IntensityItemClickListener implements DialogInterface.OnClickListener {
	private HealthDocumentFragment fragment;
	HealthDocumentFragment$IntensityItemClickListener(HealthDocumentFragment fragment){
		this.fragment= fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes Constants.SPORTTRENTH and is saved as intensityIndex, so the dialog items
		// must follow that array's order.
		fragment.intensityView.setText(Constants.SPORTTRENTH[which]);
		fragment.intensityIndex = which;
	}
}
