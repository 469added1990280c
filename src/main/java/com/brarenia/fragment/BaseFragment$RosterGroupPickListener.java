/*
 * Handles a tap in the roster group picker. It closes the picker and submits the share through
 * submitShare, with the chosen group's nid in the fourth slot and text4 in the fifth.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.brarenia.engine.NetEngine;

class BaseFragment$RosterGroupPickListener implements DialogInterface.OnClickListener {

	private BaseFragment fragment;
	private int kind;
	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private boolean openRoster;
	private NetEngine engine;
	private ProgressDialog dialog;

	BaseFragment$RosterGroupPickListener(BaseFragment fragment, final int kind, final String text1,
			final String text2, final String text3, final String text4,
			final boolean openRoster, final NetEngine engine,
			final ProgressDialog dialog) {
		this.fragment = fragment;
		this.kind = kind;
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
		// This is the picker passed to onClick. The field this.dialog is the progress dialog,
		// which goes on to submitShare.
		dialog.dismiss();
		// which indexes fragment.groups, so the list must still be the one the picker titles came
		// from.
		fragment.submitShare(text1, text2, text3, ""
				+ fragment.groups.get(which).nid, text4, openRoster,
				this.dialog);
	}
}
