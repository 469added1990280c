/*
 * Closes the password screen when its back image is tapped, without the slide animation used by
 * the back key.
 */
package com.brarenia.activity;

import android.view.View;

class LockBackClickListener implements View.OnClickListener{

	private SetPasswordActivity activity;

	LockBackClickListener(SetPasswordActivity activity){
		this.activity  = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
