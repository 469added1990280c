package com.brarenia.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.brarenia.diabetes.R;

/**
 * Click on a week header, attached only when opened from chat. It asks to share the collection,
 * and cancel does nothing.
 */
class CollectSportWeekFragment$SportAdapter$2 implements View.OnClickListener {
	final CollectSportWeekFragment$SportAdapter adapter;
	final int position;

	CollectSportWeekFragment$SportAdapter$2(
			CollectSportWeekFragment$SportAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		new AlertDialog.Builder(adapter.fragment.activity)
				.setMessage(R.string.share_collection_confirm)
				.setPositiveButton(R.string.confirm,
						new CollectSportWeekFragment$SportAdapter$2$1(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
