/*
 * Same flow as the group-share listener, but it passes "1" instead of "0" to loadGroupsForItem. On
 * click it sends the record id, topic, typed text, two empty strings and the checkbox state to the
 * fragment, then dismisses the share dialog.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class MyBrareniaItemFragment$RecipeWeiboGroupShareClickListener implements View.OnClickListener {
    private MyBrareniaItemFragment fragment;
	private int recordId;
	private String topic;
	private CheckBox shareCheckBox;
	private View editView;
	private ProgressDialog progressDialog;
	private AlertDialog dialog;

	MyBrareniaItemFragment$RecipeWeiboGroupShareClickListener(MyBrareniaItemFragment fragment, int recordId, String topic, View editView,
			CheckBox shareCheckBox, ProgressDialog progressDialog, AlertDialog dialog) {
		this.fragment = fragment;
		this.recordId = recordId;
		this.topic = topic;
		this.editView = editView;
		this.shareCheckBox = shareCheckBox;
		this.progressDialog = progressDialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Text and checkbox are read while the dialog is still open; an editView that is not an
		// EditText would fail the cast.
		this.fragment.loadGroupsForItem(this.recordId, this.topic, ((EditText) this.editView).getText().toString(), "",
				"", "1", this.shareCheckBox.isChecked(), this.progressDialog);
		this.dialog.dismiss();
	}
}
