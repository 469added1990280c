/*
 * Handles the button that shares a meal with no group. It closes the share menu and calls
 * shareMeal at once, passing the typed text and "1" as the last argument. The check box state
 * decides whether the roster screen opens afterwards.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarenia.engine.NetEngine;

class BaseFragment$MealWeiboClickListener implements View.OnClickListener {

	private BaseFragment fragment;
	private Dialog shareDialog;
	private int kind;
	private int ownerId;
	private int itemId;
	private int subId;
	private String text;
	private View editView;
	private CheckBox box;
	private NetEngine engine;
	private ProgressDialog progressDialog;

	BaseFragment$MealWeiboClickListener(BaseFragment fragment, final Dialog shareDialog,
			final int kind, final int ownerId, final int itemId,
			final int subId, final String text, final View view,
			final CheckBox box, final NetEngine engine,
			final ProgressDialog progressDialog) {
		this.fragment = fragment;
		this.shareDialog = shareDialog;
		this.kind = kind;
		this.ownerId = ownerId;
		this.itemId = itemId;
		this.subId = subId;
		this.text = text;
		this.editView = view;
		this.box = box;
		this.engine = engine;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onClick(View v) {
		// The menu closes before the request, so the progress dialog from BaseFragment$MealShareResponseHandler is the
		// only visible feedback.
		this.shareDialog.dismiss();
		// The text is read at click time, so whatever was last typed is sent, and editView must be
		// an EditText or the cast throws. The ninth argument, which carries the group nid in
		// BaseFragment$MealGroupPickListener, stays empty here.
		NetEngine.shareMeal(
				"" + ownerId,
				"" + itemId,
				"" + subId,
				text,
				"",
				((EditText) editView).getText().toString(),
				"",
				"",
				"",
				"1",
				new BaseFragment$MealShareResponseHandler(fragment, progressDialog, box
						.isChecked()));
	}
}
