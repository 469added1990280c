package com.brarenia.fragment;

import android.os.Bundle;
import android.view.View;

import com.brarenia.bbs.activity.EventInfoFragment;

/**
 * Captures the position, not the event, so the list is read at click time. If the list was cleared
 * or shrunk meanwhile, get throws.
 */
class SearchEventFragment$PtrlvAdapter$1 implements View.OnClickListener {
	private final  SearchEventFragment$PtrlvAdapter adapter;
	private final  int position;

	SearchEventFragment$PtrlvAdapter$1(SearchEventFragment$PtrlvAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		EventInfoFragment fragment = new EventInfoFragment();
		Bundle args = new Bundle();
		// Only the nid is passed, under the key "event".
		args.putInt("event", this.adapter.fragment.events.get(this.position).nid);
		fragment.setArguments(args);
		this.adapter.fragment.showFragment(fragment);
	}
}
