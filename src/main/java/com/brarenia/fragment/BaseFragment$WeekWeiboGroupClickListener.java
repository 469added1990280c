/*
 * On click, hands a week share to BaseFragment.fetchGroupsThenPick with the kind, owner id, typed
 * text, two empty strings, flag "1", checkbox state, engine and progress dialog, all stored at
 * construction. Unlike the direct weibo listener, it holds no share dialog and closes none.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarenia.engine.NetEngine;

/**
 * Same as BaseFragment$WeekGroupClickListener, but with flag "1".
 */
class BaseFragment$WeekWeiboGroupClickListener implements View.OnClickListener {

	private BaseFragment fragment;
	private int kind;
	private int ownerId;
	/**
	 * Cast to EditText on every click, so a view of any other type makes onClick throw
	 * ClassCastException.
	 */
	private View editView;
	private CheckBox box;
	private NetEngine engine;
	private ProgressDialog dialog;

	BaseFragment$WeekWeiboGroupClickListener(BaseFragment fragment, final int kind, final int ownerId,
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
		// The edit text and checkbox are read at click time.
		fragment.fetchGroupsThenPick(kind, ownerId,
				((EditText) editView).getText().toString(), "", "", "1",
				box.isChecked(), engine, dialog);
	}
}
