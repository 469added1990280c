package com.brarenia.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.brarenia.engine.NetEngine;

/**
 * Menu entry that collects the whole day's diet. It uses the same keys as the meal entry but no
 * meal time.
 */
class MyBrareniaItemFragment$3$5 implements View.OnClickListener{
	private MyBrareniaItemFragment$3 owner;
	private AlertDialog dialog;

	MyBrareniaItemFragment$3$5(MyBrareniaItemFragment$3 owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		NetEngine.collectDay(owner.fragment.appConfig.getUid() + "",
				owner.fragment.year + "", owner.fragment.weekOfYear + "",
				owner.fragment.dayOfWeek + "",  new DailyDietCollectResponseHandler(
						owner.fragment, owner.fragment.progressDialog));
	}
}
