/*
 * Positive button of the MibaoCheckHandler prompt. It opens SecretActivity with request code 123
 * and then finishes the entry activity right away.
 */
package com.brarenia.diabetes.wxapi;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarenia.activity.SecretActivity;

class SetSecretListener implements DialogInterface.OnClickListener {
	final MibaoCheckHandler parent;

	SetSecretListener(MibaoCheckHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		Intent intent = new Intent(parent.activity, SecretActivity.class);
		parent.activity.startActivityForResult(intent, 123);
		parent.activity.finish();
	}

}
