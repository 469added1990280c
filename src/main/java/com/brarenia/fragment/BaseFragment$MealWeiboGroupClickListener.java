/*
 * Handles the button that shares a meal into a group. It closes the share menu and asks the
 * fragment to fetch groups, passing the typed text, two empty texts, "1" and the check box state.
 * The share itself waits until the user picks a group.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarenia.engine.NetEngine;

/**
 * Same as BaseFragment$MealGroupClickListener, except it passes "1" in the fifth text slot, which ends up as
 * shareMeal's last argument.
 */
class BaseFragment$MealWeiboGroupClickListener implements View.OnClickListener {

	private BaseFragment fragment;
	private Dialog shareDialog;
	private int kind;
	private int ownerId;
	private int itemId;
	private int subId;
	private String text;
	private View editView;
	private CheckBox box;
	private NetEngine engine;
	private ProgressDialog progressDialog;

	BaseFragment$MealWeiboGroupClickListener(BaseFragment fragment, final Dialog shareDialog,
			final int kind, final int ownerId, final int itemId,
			final int subId, final String text, final View view,
			final CheckBox box, final NetEngine engine,
			final ProgressDialog progressDialog) {
		this.fragment = fragment;
		this.shareDialog = shareDialog;
		this.kind = kind;
		this.ownerId = ownerId;
		this.itemId = itemId;
		this.subId = subId;
		this.text = text;
		this.editView = view;
		this.box = box;
		this.engine = engine;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onClick(View v) {
		this.shareDialog.dismiss();
		// The edit text and check box are read now, so changes made after this click do not reach
		// the share.
		fragment.fetchGroupsThenShare(kind, ownerId, itemId, subId, text,
				((EditText) editView).getText().toString(), "", "", "1",
				box.isChecked(), engine, progressDialog);
	}
}
