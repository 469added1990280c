/*
 * Starts the network requests for the list's pull gestures, using the same page size of 20 as the
 * initial load.
 */
package com.brarenia.fragment;

import com.brarenia.engine.NetEngine;
import com.brarenia.view.XListView.IXListViewListener;

/**
 * xListeview的加载更多和下拉刷新监听器
 */
class PullListener implements IXListViewListener {
	final ConsultListFragment fragment;
	PullListener(ConsultListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onLoadMore() {
		++fragment.page;
		NetEngine.getConsultationOnline(20,
				fragment.page, fragment.lastId, new LoadMoreHandler(PullListener.this));
	}
	@Override
	public void onRefresh() {
		// Refresh restarts paging from page 1 with lastId 0, so the result in RefreshHandler
		// replaces the whole list.
		fragment.page = 1;
		fragment.lastId = 0;
		NetEngine.getConsultationOnline(20,
				fragment.page, fragment.lastId,new RefreshHandler(PullListener.this));
	}
	
}
