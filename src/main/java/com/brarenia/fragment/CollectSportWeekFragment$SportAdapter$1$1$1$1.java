package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.engine.NetEngine;

/**
 * Positive button of the delete confirmation; sends the delete for that week's pid.
 */
class CollectSportWeekFragment$SportAdapter$1$1$1$1 implements
		DialogInterface.OnClickListener {
	final CollectSportWeekFragment$SportAdapter$1$1$1 outer;

	CollectSportWeekFragment$SportAdapter$1$1$1$1(
			CollectSportWeekFragment$SportAdapter$1$1$1 outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The pid is read at click time through the captured week index, so that index must still
		// point at the same week.
		NetEngine
				.deleteWeek(
						outer.outer.outer.adapter.fragment.config
								.getUid()
								+ "",
						outer.outer.outer.adapter.fragment.pids
								.get(outer.outer.outer.groupPosition)
								+ "",
						new CollectSportWeekFragment$SportAdapter$1$1$1$1$1(
								this));
	}

}
