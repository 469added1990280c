/*
 * Requests the current page again when the failure text is tapped, showing the loading view in the
 * meantime. The results go through InitialLoadHandler.
 */
package com.brarenia.fragment;

import android.view.View;

/**
 * 重新加载监听器，点击加载失败组件时触发
 */
class RetryClickListener implements View.OnClickListener {
	private ConsultListFragment fragment;

	RetryClickListener(ConsultListFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.loadingView.setVisibility(View.VISIBLE);
		fragment.load_fail.setVisibility(View.GONE);
		fragment.loadData();
	}

}
