/*
 * Handles a tap in the week group picker. It closes the picker and posts the week through
 * NetEngine.shareWeek to the chosen group, with kind and ownerId sent as strings in the first two
 * slots. BaseFragment$WeekShareResponseHandler then shows progress and the result.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.brarenia.engine.NetEngine;

class BaseFragment$WeekGroupPickListener implements DialogInterface.OnClickListener {

	private BaseFragment fragment;
	private int kind;
	private int ownerId;
	private String text1;
	private String text2;
	private String text3;
	private boolean openRoster;
	private NetEngine engine;
	private ProgressDialog dialog;

	BaseFragment$WeekGroupPickListener(BaseFragment fragment, final int kind, final int ownerId,
			final String text1, final String text2, final String text3,
			final boolean openRoster, final NetEngine engine,
			final ProgressDialog dialog) {
		this.fragment = fragment;
		this.kind = kind;
		this.ownerId = ownerId;
		this.text1 = text1;
		this.text2 = text2;
		this.text3 = text3;
		this.openRoster = openRoster;
		this.engine = engine;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the picker passed to onClick is closed. The field dialog is the progress dialog and
		// is left for the share handler to show and dismiss.
		dialog.dismiss();
		// which maps to groups by position. The chosen nid fills the seventh slot, which
		// BaseFragment$WeekWeiboClickListener leaves empty, and text3, the "0"/"1" flag, goes last.
		NetEngine.shareWeek(
				"" + kind,
				"" + ownerId,
				"",
				text1,
				"",
				text2,
				"" + fragment.groups.get(which).nid,
				text3,
				new BaseFragment$WeekShareResponseHandler(this.fragment, this.dialog, openRoster));
	}
}
