/*
 * Writes each checkbox toggle of a multi-choice dialog into the caller's boolean array, indexed by
 * item position, so the caller reads the final choices from that same array.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

class HealthDocumentFragment$UnlikeMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	private boolean[] checkedItems;
	HealthDocumentFragment$UnlikeMultiChoiceListener(HealthDocumentFragment fragment,boolean[] checkedItems){
		this.checkedItems = checkedItems;
	}
	@Override
	public void onClick(DialogInterface dialog, int which,
			boolean isChecked) {
		checkedItems[which] = isChecked;
	}
}
