package com.brarenia.consult;

import android.view.View;

/**
 * Retry handler for the failure/no-data text.
 */
class SearchConsultListFragment$2 implements View.OnClickListener {
	
	private SearchConsultListFragment fragment;
	
	SearchConsultListFragment$2(SearchConsultListFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		// Shows the spinner and hides the message, then repeats the last request unchanged.
		fragment.loadingView.setVisibility(View.VISIBLE);
		fragment.loadFailView.setVisibility(View.GONE);
		fragment.fetchConsultations();
	}
}
