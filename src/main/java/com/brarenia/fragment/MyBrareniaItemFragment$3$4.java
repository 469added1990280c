package com.brarenia.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.brarenia.engine.NetEngine;

/**
 * Menu entry that collects the whole meal, identified by user, year, week, day of week and meal
 * time. All numbers are sent as strings.
 */
class MyBrareniaItemFragment$3$4 implements View.OnClickListener {
	private MyBrareniaItemFragment$3 owner;
	private AlertDialog dialog;

	MyBrareniaItemFragment$3$4(MyBrareniaItemFragment$3 owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		NetEngine.collectMeal(owner.fragment.appConfig.getUid() + "",
				owner.fragment.year + "", owner.fragment.weekOfYear + "",
				owner.fragment.dayOfWeek + "", owner.recipe.getMealTime(),
				new MealCollectResponseHandler(owner.fragment,
						owner.fragment.progressDialog));
	}
}
