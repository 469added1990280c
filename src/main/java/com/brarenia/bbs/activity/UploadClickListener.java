/*
 * Forwards a tap on the upload button to uploadContentPic, which makes the file and busy checks.
 */
package com.brarenia.bbs.activity;

import android.view.View;

final class UploadClickListener implements android.view.View.OnClickListener {

	private CreateGroupFragment fragment;

	UploadClickListener(CreateGroupFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.uploadContentPic();
	}
}
