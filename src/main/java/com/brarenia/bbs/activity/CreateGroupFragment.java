/*
 * Screen for creating a group. A picked or captured picture is rotated by its EXIF orientation,
 * re-encoded to temp.jpg in external storage and previewed at reduced size. The upload button
 * sends that file, and UploadPicHandler stores the returned fid. Menu action 1 checks that name
 * and intro are filled and sends them with the fid through NetEngine.createNode, with
 * GroupCreateHandler reporting the result. Fields are package-visible because the view injector,
 * listeners and handlers in this package read and write them directly.
 */
package com.brarenia.bbs.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.BitMapUtils;
import com.brarenia.util.MyToast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * 创建小组
 */
@FLayout(layout = R.layout.create_group)
@FTitle(titleRes=R.string.new_group)
@FMenu(positions={FMenu.Position.RIGHT},titles = {"提交"},menuIds = {1},iconIds = {0},fragments={Fragment.class})
public class CreateGroupFragment extends FakeActionBarFragment {
	/** 存放小组名称 */
	EditText et_GroupName = null;
	/** 存放小组简介 */
	EditText et_GroupIntro = null;
	/** 存放小组照片 */
	ImageView iv_ContentPic = null;
	/** 存放图片内容 */
	private Bitmap contentBitmap;
	/** 存放进度框 */
	ProgressDialog proDialog = null;
	/** 存放照片文件 */
	private File file = null;
	/** 图片路径 */
	private String imagePath = "";
	/** 存放上传图片结果 */
	TextView tv_Info = null;
	/** 图片是否上传中 */
	Boolean flag_uploading = false;

	private Bitmap bm = null;
	/** 存放图片Fid */
	String fid = "";
	/** 存放图片按钮 */
	Button btnUpLoadPic = null;

	// Maps the EXIF orientation tag to degrees: 90, 180 or 270 for the three plain rotations, and
	// 0 for anything else, including flipped orientations, a missing tag, or a file ExifInterface
	// cannot read (the IOException is only logged).
	private static int getExifRotation(String filePath) {
		int rotate = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(filePath);
			// 获取图片的旋转角度，有些系统把拍照的图片旋转了，有的没有旋转
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotate;
	}

	// Returns a rotated bitmap and leaves the input unrecycled; a 480x320 bitmap turned 90 degrees
	// comes out 320x480, and with rotate 0 the matrix is identity.
	private static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotate);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);

		return bitmap;
	}

	/**
	 * 保存图片
	 */
	private void saveTempPicture(Bitmap bt) {
		try {

			// 将图片转化为字节码，以方便压缩成File对象
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Quality 100 keeps JPEG loss to a minimum; these bytes are written to temp.jpg and
			// then decoded back for the preview.
			bt.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] bss = baos.toByteArray();
			String storage = Environment.getExternalStorageDirectory()
					.toString();
			// Creates the storage root only when it is missing; mkdir makes a single level and its
			// result is ignored.
			File f = new File(storage);
			if (!f.exists()) {
				f.mkdir();
			}

			// The fixed name means each successful pick replaces the previous temp.jpg.
			File ff = new File(storage, "temp.jpg");
			// 如果文件存在，则删除该文件
			if (ff.exists()) {
				ff.delete();
			}
			FileOutputStream os = new FileOutputStream(ff);
			BufferedOutputStream bos = new BufferedOutputStream(os);
			try {
				bos.write(bss);
			} finally {
				bos.close();
			}
			// From here uploadContentPic has a file to send, even if the preview decode below
			// fails.
			file = ff;
			// 取出bmp的内容到img后就删除bmp 省内存耗用
			if (!bt.isRecycled()) {
				// Once this runs, the caller's bitmap can no longer be drawn or read.
				bt.recycle();
			}

			imagePath = ff.getAbsolutePath();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			// inSampleSize 4 keeps every fourth pixel in each direction, so a 480x320 image
			// previews at 120x80 using a sixteenth of the memory.
			options.inSampleSize = 4;
			FileInputStream fis = new FileInputStream(new File(imagePath));
			try {
				contentBitmap = BitmapFactory.decodeStream(
						fis, null,
						options);
			} finally {
				fis.close();
			}
			iv_ContentPic.setImageBitmap(contentBitmap);

		} catch (Exception e) {
			e.printStackTrace();
			// Appending "" turns a null exception message into text, so the toast still gets a
			// string; a null bt also lands here through its exception.
			MyToast.toast(getActivity(), e.getMessage() + "", Toast.LENGTH_SHORT);
		}

	}

	@Override
	protected final void onActionSelected(int menuId) {
		// Only menu ID 1, the right-hand submit item declared in @FMenu, is handled.
		switch (menuId) {
		case 1:
			String groupName = et_GroupName.getText().toString();
			String groupIntro = et_GroupIntro.getText().toString();
			// Name is checked before intro, so only one toast shows; text made only of spaces
			// passes both checks.
			if (groupName.equals("")) {
				MyToast.toast(getActivity(), "活动名称不能为空", Toast.LENGTH_SHORT);
				// 返回小组信息创建不完整
			} else if (groupIntro.equals("")) {
				MyToast.toast(getActivity(), "活动简介不能为空", Toast.LENGTH_SHORT);
			} else {
				// The fixed "og" and "0" fill the second and fourth createNode arguments; fid is
				// the value UploadPicHandler stored, or empty when no upload succeeded.
				String[] values = {groupName, "og", groupIntro, "0", fid};
				NetEngine.createNode(values[0], values[1], values[2],
						values[3],
						values[4], new GroupCreateHandler(this));

			}
			
			break;
		}
	}

	/**
	 * 上传图片
	 */
	public final void uploadContentPic() {
		// file is set only by saveTempPicture, so a picture must be chosen before uploading.
		if (file == null) {
			MyToast.toast(getActivity(), "请先选择图片", Toast.LENGTH_SHORT);

		} else {
			// flag_uploading stops a second upload from starting. UploadPicHandler sets it, and
			// clears it when the upload fails or the reply cannot be parsed.
			if (!flag_uploading) {
				// Sends the file to the fixed path with the current user's ID; progress and the
				// fid come back through UploadPicHandler.
				NetEngine.uploadImageToPath(file,
						"sites/default/files/og/",
						appConfig.getUid(), new UploadPicHandler(this));
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created here so GroupCreateHandler can show and dismiss it; a create request before this
		// point would find proDialog null.
		proDialog = new ProgressDialog(getActivity());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 803 is checked first, and an OK result for it simply leaves the screen through
		// goBack.
		if (requestCode == 803
				&& resultCode == Activity.RESULT_OK) {
			goBack();
		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == 0 && data.getData() != null) {
			// Both chooser options start request 0, so this branch takes any OK result that
			// carries a URI.
			Uri uri = data.getData();
			Cursor cursor = getActivity().getContentResolver().query(uri, null,
					null, null, null);
			String path;
			// If the resolver returns a row, the DATA column is read as the file path. Otherwise the URI
			// path is used as it is.
			if (cursor != null) {
				int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				if (index >= 0 && cursor.moveToFirst()) {
					path = cursor.getString(index);
				} else {
					path = uri.getPath();
				}
				cursor.close();
			} else {
				path = uri.getPath();
			}
			Timber.d("path:%s", path);
			// The rotation is read from the resolved path, so a path that is not a readable file
			// gives 0 and the image stays unrotated.
			int rotate = getExifRotation(path);
			// The picture is loaded through BitMapUtils, rotated, then handed to saveTempPicture,
			// which writes, recycles and previews it.
			Bitmap mbitmap = rotateBitmap(rotate, BitMapUtils.getBitmap(getActivity().getContentResolver(),
					uri, path, 480, 320));
			saveTempPicture(mbitmap);

		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == 0) {
			Bitmap mbitmap = null;
			Uri uri = data.getData();

			if (uri != null) {
				String realPath = null;
				Cursor cursor = getActivity().managedQuery(uri, null, null,
						null, null);
				if (null != cursor) {
					cursor.moveToFirst();
					realPath = cursor.getString(1);
				} else {
					realPath = uri.getPath();
				}
				int rotate = getExifRotation(realPath);
				mbitmap = BitMapUtils.getBitmap(realPath, realPath, 480, 320);
				File file = new File(realPath);
				file.delete();
				mbitmap = rotateBitmap(rotate, mbitmap);
			} else {
				// Without a URI, the camera result's "data" extra holds a small thumbnail bitmap;
				// if it is absent mbitmap stays null and saveTempPicture reports the failure
				// through its catch.
				Bundle extras = data.getExtras();
				if (extras != null) {
					mbitmap = (Bitmap) extras.get("data");
				}
			}
			saveTempPicture(mbitmap);
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		MyToast.toast(getActivity(), "旋转了", Toast.LENGTH_SHORT);
		int mOrientation = newConfig.orientation;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the pixels of the preview decoded in saveTempPicture.
		if (contentBitmap != null) {
			contentBitmap.recycle();
		}
	}
}
