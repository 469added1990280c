package com.brarenia.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * Menu entry that shares the whole day. It makes the same call as the meal entry but with an empty
 * meal time.
 */
class MyBrareniaItemFragment$3$8 implements View.OnClickListener {
	private MyBrareniaItemFragment$3 owner;
	private AlertDialog dialog;

	MyBrareniaItemFragment$3$8(MyBrareniaItemFragment$3 owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.fragment.showShareMenu(owner.fragment.appConfig.getUid(),
				owner.fragment.year, owner.fragment.weekOfYear, owner.fragment.dayOfWeek, "",owner.fragment.progressDialog );
	}
}
