/*
 * Handles the button that shares a week with no group. It closes the share menu and calls
 * shareWeek immediately with the typed text, and BaseFragment$WeekShareResponseHandler reports the
 * result. The check box decides whether the roster screen opens afterwards.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarenia.engine.NetEngine;

class BaseFragment$WeekWeiboClickListener implements View.OnClickListener {

	private BaseFragment fragment;
	private Dialog shareDialog;
	private int kind;
	private int ownerId;
	private View editView;
	private CheckBox box;
	private NetEngine engine;
	private ProgressDialog progressDialog;

	BaseFragment$WeekWeiboClickListener(BaseFragment fragment, final Dialog shareDialog,
			final int kind, final int ownerId, final View view,
			final CheckBox box, final NetEngine engine,
			final ProgressDialog progressDialog) {
		this.fragment = fragment;
		this.shareDialog = shareDialog;
		this.kind = kind;
		this.ownerId = ownerId;
		this.editView = view;
		this.box = box;
		this.engine = engine;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onClick(View v) {
		this.shareDialog.dismiss();
		// The seventh argument stays empty because no group is chosen, and the last argument is
		// "1". editView must be an EditText for the cast to succeed.
		NetEngine.shareWeek("" + kind, "" + ownerId, "",
				((EditText) editView).getText().toString(), "", "", "", "1",
				new BaseFragment$WeekShareResponseHandler(fragment, progressDialog, box
								.isChecked()));
	}
}
