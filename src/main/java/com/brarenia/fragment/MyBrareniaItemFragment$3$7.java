package com.brarenia.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * Menu entry that opens the share menu for this recipe's meal, keyed by user, year, week, day and
 * meal time.
 */
class MyBrareniaItemFragment$3$7 implements View.OnClickListener {
	private MyBrareniaItemFragment$3 owner;
	private AlertDialog dialog;

	MyBrareniaItemFragment$3$7(MyBrareniaItemFragment$3 owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.fragment.showShareMenu(owner.fragment.appConfig.getUid(),
				owner.fragment.year, owner.fragment.weekOfYear, owner.fragment.dayOfWeek, owner.recipe.getMealTime(),
				owner.fragment.progressDialog);
	}
}
