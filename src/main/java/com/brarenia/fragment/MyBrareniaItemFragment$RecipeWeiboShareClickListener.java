/*
 * Click handler for the weibo-only button of the recipe share dialog. Unlike the two group
 * variants, it calls submitItems directly without the record id, passing the topic, the typed
 * text, two empty strings, "1" and the checkbox state, then dismisses the dialog.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class MyBrareniaItemFragment$RecipeWeiboShareClickListener implements View.OnClickListener {
    private MyBrareniaItemFragment fragment;
	private int recordId;
	private String topic;
	private CheckBox shareCheckBox;
	private View editView;
	private ProgressDialog progressDialog;
	private AlertDialog dialog;

	MyBrareniaItemFragment$RecipeWeiboShareClickListener(MyBrareniaItemFragment fragment, int recordId, String topic, View editView,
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
		// The cast requires editView to be an EditText; the text is read before the dialog is
		// dismissed.
		this.fragment.submitItems(this.topic, ((EditText) this.editView).getText().toString(), "", "", "1",
				this.shareCheckBox.isChecked(), this.progressDialog);
		this.dialog.dismiss();
	}
}
