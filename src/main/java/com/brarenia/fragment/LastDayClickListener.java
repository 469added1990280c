/*
 * Moves the week pager back one page through lastDayShow when the bound view is clicked.
 */
package com.brarenia.fragment;

import android.view.View;

final class LastDayClickListener implements View.OnClickListener {

	private MySportFragment fr;

	LastDayClickListener(MySportFragment fragment) {
		this.fr = fragment;
	}

	@Override
	public final void onClick(View view) {
		this.fr.lastDayShow();
	}
	
}
