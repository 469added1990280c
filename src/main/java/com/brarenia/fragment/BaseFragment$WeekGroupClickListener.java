/*
 * Handles the group button for a week share. It asks the fragment to fetch groups with the typed
 * text, two empty texts, "0" and the check box state. Unlike the other click listeners, it holds
 * no share menu and dismisses nothing before the fetch.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarenia.engine.NetEngine;

class BaseFragment$WeekGroupClickListener implements View.OnClickListener {

	private BaseFragment fragment;
	private int kind;
	private int ownerId;
	private View editView;
	private CheckBox box;
	private NetEngine engine;
	private ProgressDialog dialog;

	BaseFragment$WeekGroupClickListener(BaseFragment fragment, final int kind, final int ownerId,
			final View view, final CheckBox box, final NetEngine engine,
			final ProgressDialog dialog) {
		this.fragment = fragment;
		this.kind = kind;
		this.ownerId = ownerId;
		this.editView = view;
		this.box = box;
		this.engine = engine;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.fetchGroupsThenPick(kind, ownerId,
				((EditText) editView).getText().toString(), "", "", "0",
				box.isChecked(), engine, dialog);
	}
}
