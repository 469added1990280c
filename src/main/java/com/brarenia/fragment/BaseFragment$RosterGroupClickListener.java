/*
 * Handles the group button on the roster share path. It closes the share menu and has the fragment
 * fetch groups, passing the typed text, the fragment's userName, an empty text, "0" and whether
 * the check box is ticked.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarenia.engine.NetEngine;

class BaseFragment$RosterGroupClickListener implements View.OnClickListener {

	private BaseFragment fragment;
	private Dialog shareDialog;
	private int kind;
	private String text;
	private View editView;
	private CheckBox box;
	private NetEngine engine;
	private ProgressDialog dialog;

	BaseFragment$RosterGroupClickListener(BaseFragment fragment, final Dialog shareDialog,
			final int kind, final String text, final View view,
			final CheckBox box, final NetEngine engine,
			final ProgressDialog dialog) {
		this.fragment = fragment;
		this.shareDialog = shareDialog;
		this.kind = kind;
		this.text = text;
		this.editView = view;
		this.box = box;
		// The check box state is captured at click time and becomes the openRoster flag later in
		// the chain.
		this.engine = engine;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.shareDialog.dismiss();
		// userName is read from the fragment at click time. It travels as text3 through
		// BaseFragment$RosterGroupsResponseHandler and $9 into submitShare's type slot.
		fragment.fetchGroupsThenShareRoster(kind, text,
				((EditText) editView).getText().toString(),
				fragment.userName, "", "0", box.isChecked(), engine,
				dialog);
	}
}
