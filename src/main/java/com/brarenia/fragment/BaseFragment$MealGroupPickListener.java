/*
 * Handles a tap in the meal group picker by closing the picker and posting the meal to the chosen
 * group through NetEngine.shareMeal. BaseFragment$MealShareResponseHandler then shows progress and
 * reports the result.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.brarenia.engine.NetEngine;

class BaseFragment$MealGroupPickListener implements DialogInterface.OnClickListener {

	private BaseFragment fragment;
	private int kind;
	private int ownerId;
	private int itemId;
	private int subId;
	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private boolean openRoster;
	private NetEngine engine;
	/**
	 * The progress dialog passed on to the share handler. It is a different object from the picker
	 * dialog that onClick receives and dismisses.
	 */
	private ProgressDialog dialog;

	BaseFragment$MealGroupPickListener(BaseFragment fragment, final int kind, final int ownerId,
			final int itemId, final int subId, final String text1,
			final String text2, final String text3, final String text4,
			final boolean openRoster, final NetEngine engine,
			final ProgressDialog dialog) {
		this.fragment = fragment;
		this.kind = kind;
		this.ownerId = ownerId;
		this.itemId = itemId;
		this.subId = subId;
		this.text1 = text1;
		this.text2 = text2;
		this.text3 = text3;
		this.text4 = text4;
		this.openRoster = openRoster;
		this.engine = engine;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// which is a position in fragment.groups, so tapping the second title sends
		// groups.get(1).nid as the ninth argument.
		NetEngine.shareMeal("" + ownerId, "" + itemId, "" + subId, text1, "",
				text2, "", text3, "" + fragment.groups.get(which).nid,
				text4, new BaseFragment$MealShareResponseHandler(fragment, this.dialog, openRoster));
	}
}
