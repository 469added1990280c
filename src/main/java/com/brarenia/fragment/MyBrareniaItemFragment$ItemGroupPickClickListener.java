/*
 * Handles the choice of a group in the item-sharing picker: it closes the dialog and submits the
 * item to the picked group. which is a position in fragment.groups, so the picker's items must be
 * built from groups in the same order, as the groups response handler does when it fills
 * pickerItems.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;


class MyBrareniaItemFragment$ItemGroupPickClickListener implements DialogInterface.OnClickListener {
    private MyBrareniaItemFragment fragment;
	private int recordId;
	private String foodId;
	private String foodName;
	private String category;
	private String detail;
	private boolean openRosterOnSuccess;
	private ProgressDialog progressDialog;

	MyBrareniaItemFragment$ItemGroupPickClickListener(MyBrareniaItemFragment fragment, int recordId, String foodId, String foodName,
			String category, String detail, boolean openRosterOnSuccess, ProgressDialog progressDialog) {
		this.fragment = fragment;
		this.recordId = recordId;
		this.foodId = foodId;
		this.foodName = foodName;
		this.category = category;
		this.detail = detail;
		this.openRosterOnSuccess = openRosterOnSuccess;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.fragment.submitItems(this.foodId, this.foodName, this.category, this.fragment.groups.get(which).nid + "",
				this.detail, this.openRosterOnSuccess, this.progressDialog);
	}
}
