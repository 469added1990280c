package com.brarenia.fragment;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Confirm button of the share-collection prompt. It reads pid, date id and content at the week
 * position into an Intent under "pid", "date_id" and "pacontent".
 */
class CollectSportWeekFragment$SportAdapter$2$1 implements
		DialogInterface.OnClickListener {
	private CollectSportWeekFragment$SportAdapter$2 owner;

	CollectSportWeekFragment$SportAdapter$2$1(
			CollectSportWeekFragment$SportAdapter$2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// All three lists are read at the same position, so each must hold one entry per week in
		// the same order.
		String pid = owner.adapter.fragment.pids.get(owner.position);
		String dateId = owner.adapter.fragment.dateIds.get(owner.position);
		String content = owner.adapter.fragment.paContents.get(owner.position);
		Intent intent = new Intent();
		intent.putExtra("pid", pid);
		intent.putExtra("date_id", dateId);
		intent.putExtra("pacontent", content);
	}

}
