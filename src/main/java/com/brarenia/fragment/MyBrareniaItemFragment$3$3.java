package com.brarenia.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.brarenia.engine.NetEngine;

/**
 * Menu entry that adds the recipe's food to the user's collection. The user id goes as a string,
 * and the food id is the recipe's picture value.
 */
class MyBrareniaItemFragment$3$3 implements View.OnClickListener {
	private MyBrareniaItemFragment$3 owner;
	private AlertDialog dialog;

	MyBrareniaItemFragment$3$3(MyBrareniaItemFragment$3 owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String foodId = owner.recipe.getPicture();
		NetEngine.postCollectFood(owner.fragment.appConfig.getUid() + "", foodId, new FoodCollectResponseHandler(
				owner.fragment, owner.fragment.progressDialog));
	}
}
