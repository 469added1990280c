package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.PictureShowActivity;
import com.brarenia.database.Event;

/**
 * Captures the Event itself, so the opened URL stays tied to the row it was bound with, even if
 * the list changes.
 */
class SearchEventFragment$PtrlvAdapter$2 implements View.OnClickListener {
	private final  SearchEventFragment$PtrlvAdapter adapter;
	private final  Event event;

	SearchEventFragment$PtrlvAdapter$2(SearchEventFragment$PtrlvAdapter adapter, Event event) {

		this.adapter = adapter;
		this.event = event;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.adapter.fragment.activity, PictureShowActivity.class);
		// PictureShowActivity receives imgUrl unchanged under the key "url".
		intent.putExtra("url", this.event.imgUrl);
		this.adapter.fragment.startActivity(intent);
	}
}
