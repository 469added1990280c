package com.brarenia.fragment;

import android.view.View;

class CollectSportWeekFragment$1 implements View.OnClickListener {
	private CollectSportWeekFragment fragment;

	CollectSportWeekFragment$1(CollectSportWeekFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// With nothing loaded there is no last pid to page from, so the first page is requested
		// instead.
		if (fragment.groupKeys.size() == 0) {
			fragment.loadFirstPage();
		} else {

			fragment.loadMore();
		}
	}
}
