package com.brarenia.consult;

import com.brarenia.view.XListView.IXListViewListener;

/**
 * Maps XListView gestures to loads: refresh is mode 0 and load more is mode 1.
 */
class MyConsultionFragment$2 implements IXListViewListener {
	private MyConsultionFragment fragment;
	MyConsultionFragment$2(MyConsultionFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onLoadMore() {
		MyConsultionFragment.loadConsultations(fragment, 1);
	}

	@Override
	public void onRefresh() {
		MyConsultionFragment.loadConsultations(fragment, 0);
	}
}
