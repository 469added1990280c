/*
 * Opens a two-item dialog when the group picture is tapped, offering the album or the camera;
 * PicSourceListener acts on the choice.
 */
package com.brarenia.bbs.activity;

import android.app.AlertDialog;
import android.view.View;

import timber.log.Timber;

final class PicClickListener implements android.view.View.OnClickListener {

	private CreateGroupFragment fragment;

	PicClickListener(CreateGroupFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Timber.d("选了小组照片森扥");
		new AlertDialog.Builder(fragment.getActivity())
				.setItems(new String[] { "从相册选取", "拍照" },
						new PicSourceListener(fragment)).show();
	}
}
