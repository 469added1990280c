/*
 * Records each check or uncheck in the allergy multi-choice dialog into a boolean array held by
 * reference.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

class HealthDocumentFragment$AllergyMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	private boolean[] checkedItems;
	HealthDocumentFragment$AllergyMultiChoiceListener(HealthDocumentFragment fragment,boolean[] checkedItems){
		this.checkedItems = checkedItems;
	}

	@Override
	public void onClick(DialogInterface dialog, int which,
			boolean isChecked) {
		// which is the item's position and indexes the array directly; any other holder of the
		// same array sees the change.
		checkedItems[which] = isChecked;
	}
}
