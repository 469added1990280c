package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;

/**
 * wb_share of the dish share menu opened by MySchemeFragment$ShareRecipeClickListener: shares the dish (its picture
 * value goes as msg) with the typed text, the same way showShareDialog's wb_share does. The
 * checkbox decides whether a group is picked first.
 */
class MySchemeFragment$WeiboShareClickListener implements View.OnClickListener {

	private MySchemeFragment fragment; private String fid; private View et_share; private CheckBox cb_sharemenu; private ProgressDialog progressDialog; private AlertDialog dialog;

	MySchemeFragment$WeiboShareClickListener(MySchemeFragment fragment, int uid, String fid, View et_share, CheckBox cb_sharemenu, ProgressDialog progressDialog, AlertDialog dialog) {
		this. fragment = fragment; this. fid = fid; this. et_share = et_share; this. cb_sharemenu = cb_sharemenu; this. progressDialog = progressDialog; this. dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		progressDialog.show();
		fragment.fetchGroups(9, 0, 0, 1, fid, MySchemeFragment.readShareText(et_share), "1", "0", "",
				cb_sharemenu.isChecked(), progressDialog);
	}

}
