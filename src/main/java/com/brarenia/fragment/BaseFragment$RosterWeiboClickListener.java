/*
 * Handles the button that shares from the roster path with no group. It closes the share menu and
 * calls submitShare at once with the typed text, "1" in the fifth slot and the check box state as
 * the openRoster flag.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarenia.engine.NetEngine;

class BaseFragment$RosterWeiboClickListener implements View.OnClickListener {

	private BaseFragment fragment;
	private Dialog shareDialog;
	private int kind;
	private String text;
	private View editView;
	private CheckBox box;
	private NetEngine engine;
	private ProgressDialog dialog;

	BaseFragment$RosterWeiboClickListener(BaseFragment fragment, final Dialog shareDialog,
			final int kind, final String text, final View view,
			final CheckBox box, final NetEngine engine,
			final ProgressDialog dialog) {
		this.fragment = fragment;
		this.shareDialog = shareDialog;
		this.kind = kind;
		this.text = text;
		this.editView = view;
		this.box = box;
		this.engine = engine;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Closing the menu first leaves the progress dialog handed to submitShare as the only
		// visible dialog.
		this.shareDialog.dismiss();
		// Here type and the fourth text are empty. In BaseFragment$RosterGroupPickListener those slots carry userName
		// and the group nid.
		fragment.submitShare(text, ((EditText) editView)
				.getText().toString(), "", "", "1", box.isChecked(), dialog);
	}
}
