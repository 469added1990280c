/*
 * Negative button of the MibaoCheckHandler prompt. It dismisses the dialog, skips question setup,
 * opens MainActivity1 and finishes the entry activity.
 */
package com.brarenia.diabetes.wxapi;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarenia.activity.MainActivity1;

class SkipSecretListener implements DialogInterface.OnClickListener {
	final MibaoCheckHandler parent;

	SkipSecretListener(MibaoCheckHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.startActivity(new Intent(parent.activity,
				MainActivity1.class));
		parent.activity.finish();
	}

}
