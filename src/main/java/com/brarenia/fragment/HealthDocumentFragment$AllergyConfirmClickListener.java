/*
 * When the allergy dialog is confirmed, it joins the names of the checked items into a
 * comma-separated string, then stores that string in the fragment's allergyBuffer and shows it in
 * allergyView.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

class HealthDocumentFragment$AllergyConfirmClickListener implements DialogInterface.OnClickListener {

	private HealthDocumentFragment fragment;

	private boolean[] checkedItems;

	private String[] items;

	HealthDocumentFragment$AllergyConfirmClickListener(HealthDocumentFragment fragment,
			boolean[] checkedItems, String[] items_) {
		this.fragment = fragment;
		this.checkedItems = checkedItems;
		this.items = items_;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A new buffer replaces the old one, so the previous selection is dropped before the new
		// one is appended.
		fragment.allergyBuffer = new StringBuffer();
		String str = "";
		// The loop has no condition and ends only through the return once i passes the last flag;
		// items must be at least as long as checkedItems.
		for (int i = 0;; i++) {
			if (i >= this.checkedItems.length) {
				this.fragment.allergyBuffer.append(str);
				this.fragment.allergyView.setText(str);
				return;
			}
			if (this.checkedItems[i] != false) {
				// Example: flags [true, false, true] with items [A, B, C] give "A,C"; with no
				// flags set, the result is "".
				if (str.equals("")) {
					str = str + this.items[i];
				} else {
					str = str + "," + this.items[i];
				}
			}
		}
	}
}
