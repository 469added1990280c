/*
 * Starts the picture source chosen in the dialog: index 0 opens a content picker for images, index
 * 1 opens the camera only while external storage is mounted.
 */
package com.brarenia.bbs.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.brarenia.util.MyToast;

class PicSourceListener implements
		android.content.DialogInterface.OnClickListener {
	private CreateGroupFragment fragment;

	PicSourceListener(CreateGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			// Both choices use request code 0, so onActivityResult tells them apart by the
			// returned data, not by the code.
			fragment.startActivityForResult(intent,
					0);
		} else if (which == 1) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				fragment.startActivityForResult(intent,
						0);
			} else {
				MyToast.toast(fragment.getActivity(), "SD卡不可用",
						Toast.LENGTH_LONG);
			}
		}
	}

}
