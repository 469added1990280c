/*
 * Footer tap handler that asks the fragment for the next batch of topics, unless a load-more
 * request is already running, in which case it only shows a toast.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Toast;

import com.brarenia.util.MyToast;

class FooterClickListener implements View.OnClickListener {
	private OneGroupTopicsFragment fragment;

	FooterClickListener(OneGroupTopicsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!fragment.loading) {
			fragment.loadMoreTopics();
		} else {
			MyToast.toast(fragment.getActivity(), "正在获取更多", Toast.LENGTH_SHORT);
		}
	}
}
