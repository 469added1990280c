/*
 * Button handler for a roster share to a chosen group with flag "1". It closes the share menu,
 * then asks the fragment to fetch groups. It passes the typed text, the fragment's userName and
 * "1". BaseFragment$RosterGroupsResponseHandler carries that flag through the picker to
 * submitShare's last argument.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarenia.engine.NetEngine;

/**
 * Same as BaseFragment$RosterGroupClickListener, but with flag "1".
 */
class BaseFragment$RosterWeiboGroupClickListener implements View.OnClickListener {

	/**
	 * The fragment supplies userName and the fetch at click time. engine and dialog are only
	 * passed along.
	 */
	private BaseFragment fragment;
	private Dialog shareDialog;
	private int kind;
	private String text;
	private View editView;
	private CheckBox box;
	private NetEngine engine;
	private ProgressDialog dialog;

	BaseFragment$RosterWeiboGroupClickListener(BaseFragment fragment, final Dialog shareDialog,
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
		this.shareDialog.dismiss();
		// The menu is dismissed first, so a failed group fetch leaves only a toast.
		fragment.fetchGroupsThenShareRoster(kind, text,
				((EditText) editView).getText().toString(),
				fragment.userName, "", "1", box.isChecked(), engine,
				dialog);
	}
}
