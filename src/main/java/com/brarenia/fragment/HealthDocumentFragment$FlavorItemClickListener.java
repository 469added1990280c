/*
 * Stores the flavor option picked in a dialog, both as display text and as an index.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Constants;

class HealthDocumentFragment$FlavorItemClickListener implements DialogInterface.OnClickListener {
	private HealthDocumentFragment fragment;
	HealthDocumentFragment$FlavorItemClickListener(HealthDocumentFragment fragment){
		this.fragment= fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes Constants.FLAVOR_DISPLAYS and is kept as flavorIndex, so the dialog items
		// must follow that array's order.
		fragment.flavorView.setText(Constants.FLAVOR_DISPLAYS[which]);
		fragment.flavorIndex = which;
	}
}
