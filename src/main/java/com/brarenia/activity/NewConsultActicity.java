/*
 * Consultation screen that hosts a NewConsultionFragment, feeds it images returned from other
 * activities and triggers its submit. Results with request code 1 or 0 are turned into a file
 * path, decoded at 480 by 320 through BitMapUtils, rotated by that path's EXIF rotation and passed
 * to the fragment's addBitmap. The submit button reads the fragment's description text and rejects
 * blank input. When the fragment has a saved voice recording, it appends that file to the
 * fragment's image file list before calling submit.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brarenia.consult.NewConsultionFragment;
import com.brarenia.diabetes.R;
import com.brarenia.util.BitMapUtils;
import com.brarenia.util.MyToast;

import java.io.File;

/**
 * 咨询页面
 * 
 */
public class NewConsultActicity extends BaseActivity {

	private ImageView backView;
	private ImageView submitView;
	/**
	 * Found by id in onCreate. Both onActivityResult and the submit listener call into it, so the
	 * layout must hold a NewConsultionFragment with id consult.
	 */
	NewConsultionFragment fragment;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("回到界面");
		if (resultCode == RESULT_OK && requestCode == 1) {
			Uri mImageCaptureUri = data.getData();
			Bitmap bitmap = null;

			String path = "";
			Cursor cursor = managedQuery(mImageCaptureUri, null, null, null, null);
			// The media DATA column gives a file path for a content URI. When the query returns
			// nothing, lacks that column or is empty, the URI's own path is used instead.
			if (cursor != null && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0 && cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			} else {
				path = mImageCaptureUri.getPath();
			}
			// The rotation is read from the file's EXIF data and applied to the decoded bitmap, so
			// the image is shown upright.
			int rotate = NewConsultionFragment.getExifRotation(path);
			bitmap = NewConsultionFragment.rotateBitmap(rotate, BitMapUtils.getBitmap(path, path, 480, 320));
			fragment.addBitmap(bitmap);
		} else if (resultCode == RESULT_OK && requestCode == 0) {
			Bitmap bitmap = null;
			Uri imageUrl = data.getData();
			if (imageUrl != null) {
				Cursor cursor = managedQuery(imageUrl, null, null, null, null);
				String path = "";
				if (cursor != null && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0 && cursor.moveToFirst()) {
					path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				} else {
					path = imageUrl.getPath();
				}
				int rotate = NewConsultionFragment.getExifRotation(path);
				bitmap = BitMapUtils.getBitmap(path, path, 480, 320);
				// The EXIF rotation was read above, before this delete, because the file no longer
				// exists afterwards. The bitmap decoded from it is still rotated below.
				new File(path).delete();
				bitmap = NewConsultionFragment.rotateBitmap(rotate, bitmap);
			} else {
				// With no URI, the result's "data" extra is used as the bitmap as it is, without
				// rotation. If that extra is missing too, null is passed to addBitmap.
				Bundle extras = data.getExtras();
				if (extras != null) {
					bitmap = (Bitmap) extras.get("data");
				}
			}
			fragment.addBitmap(bitmap);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newconsult_aty);
		backView = (ImageView) super.findViewById(R.id.consult_back);
		submitView = (ImageView) super.findViewById(R.id.consult_submit);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		fragment = (NewConsultionFragment) getSupportFragmentManager().findFragmentById(R.id.consult);
		submitView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				String content = fragment.et_description.getEditableText().toString();
				// Whitespace-only text counts as empty, so it shows the toast and nothing is
				// submitted.
				if ("".equals(content.trim())) {
					MyToast.toast(NewConsultActicity.this, "内容不能为空", Toast.LENGTH_SHORT);
					return;
				}
				// The voice file goes into the same list as the images, so submit sees it together
				// with them.
				if (fragment.voiceSaved) {
					fragment.imageFiles.add(fragment.voiceFile);
				}
				fragment.submit(content);
			}
		});

	}
}
