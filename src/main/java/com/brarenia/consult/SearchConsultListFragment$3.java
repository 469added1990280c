package com.brarenia.consult;

import com.brarenia.engine.NetEngine;
import com.brarenia.view.XListView;

/**
 * Pull-to-refresh and load-more callbacks for the list.
 */
class SearchConsultListFragment$3 implements XListView.IXListViewListener {
	
	final SearchConsultListFragment fragment;
	

	SearchConsultListFragment$3( SearchConsultListFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onRefresh() {
		 // Refresh restarts from page 1 with no anchor id, so the server returns the newest
		 // results.
		 fragment.page = 1;
		 fragment.firstConsultId = 0;
		NetEngine.searchConsultation(20,  fragment.page,  fragment.firstConsultId,  fragment.keyword, new SearchConsultListFragment$3$1(this));
	}

	@Override
	public void onLoadMore() {
		 // Incremented before sending. The handlers decrement it if the request fails.
		 fragment.page++;
		NetEngine.searchConsultation(20,  fragment.page,  fragment.firstConsultId,  fragment.keyword, new SearchConsultListFragment$3$2(this));
	}
}
