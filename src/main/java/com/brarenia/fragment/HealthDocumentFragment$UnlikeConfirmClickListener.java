/*
 * When the disliked-food dialog is confirmed, it joins the names of the checked items into a
 * comma-separated string for unlikeView and reports each checked index to the fragment's
 * addUnlikeFood.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

class HealthDocumentFragment$UnlikeConfirmClickListener implements DialogInterface.OnClickListener {

	private HealthDocumentFragment fragment;
	private boolean[] checkedItems;
	private String[] items;

	HealthDocumentFragment$UnlikeConfirmClickListener(HealthDocumentFragment fragment,
			boolean[] checkedItems, String[] items) {
		this.fragment = fragment;
		this.checkedItems = checkedItems;
		this.items = items;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The buffer is replaced with an empty one; this method never appends to it.
		fragment.unlikeBuffer = new StringBuffer();
		String str = "";
		// The loop ends only through the return once i reaches checkedItems.length; items must be
		// at least as long.
		for (int i = 0;; i++) {
			if (i >= this.checkedItems.length) {
				this.fragment.unlikeView.setText(str);
				return;
			}
			if (this.checkedItems[i] == false) {
				continue;
			}
			// Example: flags [false, true, true] with items [A, B, C] give "B,C" and call
			// addUnlikeFood with 1 and then 2.
			if (str.equals("")) {
				str = str + this.items[i];
			} else {
				str = str + "," + this.items[i];
			}
			// addUnlikeFood runs once for each checked index, in ascending order.
			this.fragment.addUnlikeFood(i);
		}

	}

}
