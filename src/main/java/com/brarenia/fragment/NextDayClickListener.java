/*
 * Moves the week pager forward one page through nextDayShow when the bound view is clicked.
 */
package com.brarenia.fragment;

import android.view.View;

final class NextDayClickListener implements View.OnClickListener {

	private MySportFragment fr;

	NextDayClickListener(MySportFragment fragment) {
		this.fr = fragment;
	}

	@Override
	public final void onClick(View view) {
		this.fr.nextDayShow();
	}

}
