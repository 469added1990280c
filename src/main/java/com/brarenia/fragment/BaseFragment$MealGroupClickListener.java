/*
 * Confirms a share from the share dialog. On a click it closes the dialog and passes the stored
 * share parameters to fragment.fetchGroupsThenShare. It adds the current text of the edit view and
 * whether the box is checked.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarenia.engine.NetEngine;

class BaseFragment$MealGroupClickListener implements View.OnClickListener {

	private BaseFragment fragment;
	private Dialog shareDialog;
	private int kind;
	private int ownerId;
	private int itemId;
	private int subId;
	private String text;
	/**
	 * The view is cast to EditText on each click, so it must be an EditText.
	 */
	private View editView;
	private CheckBox box;
	private NetEngine engine;
	private ProgressDialog progressDialog;

	BaseFragment$MealGroupClickListener(BaseFragment fragment, final Dialog shareDialog,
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
		// The dialog is closed before the share starts, so it is gone even if the share fails.
		this.shareDialog.dismiss();
		// Text and checkbox are read at click time, so edits made while the dialog was open are
		// included.
		fragment.fetchGroupsThenShare(kind, ownerId, itemId, subId, text,
				((EditText) editView).getText().toString(), "", "", "0",
				box.isChecked(), engine, progressDialog);
	}
}
