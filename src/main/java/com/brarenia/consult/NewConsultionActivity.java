/*
 * Screen for writing a new consultation with one attachment: a picture or a voice recording.
 * Picture results with request code 0 or 1 are found on disk, turned by their EXIF angle, saved
 * again as temp.jpg in external storage and shown as a small tile. A recording comes in through
 * RecordSavedListener and gets a voice tile. Either tile hides the add button. A tap opens the
 * picture or plays the recording; a long press asks before clearAttachment empties the container
 * and shows the button again. Dialog id 1 confirms leaving the screen.
 */
package com.brarenia.consult;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brarenia.activity.BaseTitleActivity;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.diabetes.R;
import com.brarenia.util.BitMapUtils;
import com.brarenia.util.IOUtil;
import com.brarenia.util.MyToast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import android.content.DialogInterface;
import com.brarenia.inter.RecordListener;

public class NewConsultionActivity extends BaseTitleActivity implements View.OnClickListener {

	/**
	 * Created in onCreate with the record listener and shown by the add button.
	 */
	private AddPictureDialog addPictureDialog;
	/**
	 * Holds the attachment tiles; clearAttachment removes all of them at once.
	 */
	LinearLayout imageContainer;

	ImageButton addPictureButton;

	public NewConsultionActivity() {
		new ArrayList<String>();
	}

	/**
	 * Adds a tile for a saved recording. Tapping it plays voiceFile, and a long press offers to
	 * remove it.
	 */
	protected final void addVoiceView() {
		float density = getResources().getDisplayMetrics().density;

		ImageView imageView = new ImageView(this);
		// Tile side is 80 dp turned into pixels, e.g. density 2.0 gives 160 px; the 10 px margins
		// are not scaled.
		int size = (int) (density * 80);
		LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(size, size);
		imageParam.setMargins(10, 10, 10, 10);
		imageView.setLayoutParams(imageParam);
		imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.voice));
		imageView.setOnClickListener(new VoiceClickListener(this));
		imageView.setOnLongClickListener(new VoiceLongClickListener(this));
		imageContainer.addView(imageView);
		// With the add button hidden, a tile must be removed before another can be added from this
		// screen.
		addPictureButton.setVisibility(View.GONE);
	}

	/**
	 * Absolute path of the saved temp.jpg once a picture is shown; sent to PictureShowActivity as
	 * "url" and set to null by clearAttachment.
	 */
	String picturePath;

	/**
	 * The recording the voice tile plays, as RecordSavedListener received it.
	 */
	File voiceFile;

	/**
	 * Opens the saved copy, not the source image, which for request code 0 is already deleted.
	 */
	public final void openPicture() {
		Intent intent = new Intent(this, PictureShowActivity.class);
		intent.putExtra("url", picturePath);
		startActivity(intent);
	}

	/**
	 * Plays voiceFile. The player releases itself when the recording ends.
	 */
	final void playVoice() {
		// A new player each tap, so taps in a row play at the same time, each releasing itself.
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(voiceFile.getAbsolutePath());
			player.setOnCompletionListener(new VoiceCompletionListener());
			player.prepare();
			player.start();
		} catch (IOException e) {
			e.printStackTrace();
			// When setup fails the completion listener never runs, so the player is released here.
			player.release();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 reads a content Uri; the string in column 1 of the first row is taken as
		// the file path, and when the resolver gives no cursor the Uri path is used as is.
		if (resultCode == RESULT_OK && requestCode == 1) {
			Uri uri = data.getData();
			String photoURI = "";
			Cursor cursor = managedQuery(uri, null, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				photoURI = cursor.getString(1);
			} else {
				photoURI = uri.getPath(); // 用文件浏览器打开的情况
			}

			int degree = readExifRotation(photoURI);
			// The file is decoded through BitMapUtils with 480 and 320, then turned by the EXIF
			// angle read from the same path.
			Bitmap bitmap = rotateBitmap(degree, BitMapUtils.getBitmap(photoURI, photoURI, 480, 320));
			showPickedImage(bitmap);
		} else if (resultCode == RESULT_OK && requestCode == 0) {
			Uri uri = data.getData();
			String photoURI = "";
			Bitmap bitmap = null;
			if (uri != null) {
				Cursor cursor = managedQuery(uri, null, null, null, null);
				if (cursor != null) {
					cursor.moveToFirst();
					photoURI = cursor.getString(1);
				} else {
					photoURI = uri.getPath(); // 用文件浏览器打开的情况
				}

				int degree = readExifRotation(photoURI);
				Bitmap bm1 = BitMapUtils.getBitmap(photoURI, photoURI, 480, 320);
				// The source file is deleted only after its EXIF angle is read and it has been
				// decoded, since both need the file.
				new File(photoURI).delete();
				bitmap = rotateBitmap(degree, bm1);
			} else {
				// 数据是使用Intent返回
				Bundle extras = data.getExtras();
				if (extras != null) {
					// 获取相机返回的数据，并转换为图片格式
					bitmap = (Bitmap) extras.get("data");
				}
			}

			// With no Uri and no extras the bitmap stays null; compress then throws and
			// showPickedImage reports it in a toast.
			showPickedImage(bitmap);
		}
	}

	/**
	 * Builds a new bitmap of the whole source turned by degrees, with filtering on.
	 */
	private static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 读取指定图片文件的Exif信息，返回需要旋转的角度
	 */
	private static int readExifRotation(String filepath) {
		ExifInterface exif;
		// Stays normal when the file cannot be read, so such a file is not turned.
		int orientation = ExifInterface.ORIENTATION_NORMAL;
		try {
			exif = new ExifInterface(filepath);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		} catch (IOException e) {
			e.printStackTrace();
		}

		int rotation = 0;
		// Only the three pure rotation tags give an angle, e.g. ORIENTATION_ROTATE_270 gives 270;
		// normal, flipped and unknown values give 0.
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			rotation = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			rotation = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			rotation = 270;
			break;
		default:
			break;
		}

		return rotation;
	}

	/**
	 * Writes the bitmap as full-quality JPEG to a fixed file, recycles it and decodes a small copy
	 * from that file for a new tile. Any exception on the way shows its message in a toast and
	 * adds no tile.
	 */
	private void showPickedImage(Bitmap bitmap) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			byte[] buffer = bos.toByteArray();

			String sdPath = Environment.getExternalStorageDirectory().toString();
			File pictureFile = new File(sdPath);
			// Makes the storage root if it is absent, before the file is written under it.
			if (!pictureFile.exists())
				pictureFile.mkdir();
			pictureFile = new File(sdPath, "temp.jpg");
			// Every picture uses the same temp.jpg, so a new pick overwrites the previous copy.
			if (pictureFile.exists()) {
				pictureFile.delete();
			}
			FileOutputStream fos = new FileOutputStream(pictureFile);
			BufferedOutputStream bufferStream = new BufferedOutputStream(fos);
			try {
				bufferStream.write(buffer);
			} finally {
				bufferStream.close();
			}
			// The input bitmap is recycled here, so callers must not draw it after this call.
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}

			// Set as soon as the file is written, before the tile is built.
			picturePath = pictureFile.getAbsolutePath();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = 4;
			FileInputStream originStream = new FileInputStream(new File(picturePath));
			Bitmap originBm;
			try {
				originBm = BitmapFactory.decodeStream(originStream, null, opts);
			} finally {
				originStream.close();
			}

			float density = getResources().getDisplayMetrics().density;

			ImageView imageView = new ImageView(this);
			int size = (int) (density * 80);
			LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(size, size);
			imageParam.setMargins(10, 10, 10, 10);
			imageView.setLayoutParams(imageParam);

			FileInputStream instream = null;
			try {
				instream = new FileInputStream(new File(picturePath));
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			// scale picture
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			// The decoder rounds this down to a power of two, so a 480 by 320 image decodes at 60
			// by 40 for the 80 dp tile.
			options.inSampleSize = 10; // 一个像素代表几个像素
			Bitmap smallBitmap;
			try {
				smallBitmap = BitmapFactory.decodeStream(instream, null, options);
			} finally {
				if (instream != null) {
					instream.close();
				}
			}

			imageView.setImageBitmap(smallBitmap);
			imageView.setOnClickListener(new PictureClickListener(this));
			imageView.setOnLongClickListener(new PictureLongClickListener(this));
			imageContainer.addView(imageView);
			addPictureButton.setVisibility(View.GONE);
		} catch (Exception e) {
			// The message is prefixed with an empty string so a null message still shows as text.
			e.printStackTrace();
			MyToast.toast(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_SHORT);
		}

	}

	// 移除已添加的图片或录音，恢复添加按钮
	static void clearAttachment(NewConsultionActivity activity) {
		// Serves both the picture and the voice tile; voiceFile is left as it was until the next
		// recording replaces it.
		activity.imageContainer.removeAllViews();
		activity.addPictureButton.setVisibility(View.VISIBLE);
		activity.picturePath = null;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Also finishes explicitly so the reverse slide plays when the screen closes.
		finish();
		overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_consultion);
		setTitleText("我要咨询");
		findViewById(R.id.et_description);
		imageContainer = (LinearLayout) findViewById(R.id.imageViewContainer);
		addPictureButton = (ImageButton) findViewById(R.id.bt_addpicture);
		addPictureButton.setOnClickListener(this);
		// A saved recording comes back through RecordSavedListener, which adds the voice tile.
		addPictureDialog = new AddPictureDialog(this, new RecordSavedListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog id 1 asks whether to cancel the question; OK closes the screen, and Cancel only
		// dismisses the dialog.
		if (id == 1) {
			return new AlertDialog.Builder(this).setMessage("你确定要取消提问吗").setPositiveButton("确定", new CancelConfirmClickListener(this)).setNegativeButton("取消", null).create();
		} else {
			return super.onCreateDialog(id);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_addpicture:
			File file = new File(IOUtil.getCacheDir(this), "camera/" + System.currentTimeMillis() + ".jpg");
			// The add button only opens the dialog; pictures and recordings come back through
			// onActivityResult and RecordSavedListener.
			addPictureDialog.show();
			break;

		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int orientation = newConfig.orientation;
	}

	/**
	 * Connects the dialog's recorder to this screen: each saved recording becomes the file for a
	 * new voice tile.
	 */
	static class RecordSavedListener implements RecordListener{
		private NewConsultionActivity activity;

		RecordSavedListener(NewConsultionActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onRecordSaved(File file) {
			// voiceFile is set before the tile exists, so the first tap already has a file to
			// play.
			activity.voiceFile = file;
			activity.addVoiceView();
		}
	}

	/**
	 * Tap on the voice tile plays the recording.
	 */
	static class VoiceClickListener implements View.OnClickListener {
			private NewConsultionActivity activity;
			VoiceClickListener(NewConsultionActivity activity) {
				this.activity = activity;
			}
			@Override
			public void onClick(View v) {
				activity.playVoice();
			}
		}

	/**
	 * Releases the player once the recording has played to its end.
	 */
	static class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
		@Override
		public void onCompletion(MediaPlayer player) {
			player.release();
		}
	}

	/**
	 * Long press on the voice tile asks whether to drop the recording.
	 */
	static class VoiceLongClickListener  implements View.OnLongClickListener{
			final NewConsultionActivity activity;

			VoiceLongClickListener(NewConsultionActivity activity) {
				this.activity = activity;
			}

			@Override
			public boolean onLongClick(View v) {
				new AlertDialog.Builder(activity).setMessage("取消使用该录音?").setPositiveButton("确定",new RemoveVoiceClickListener(this))
				.setNegativeButton("取消", null).show();
				// Returning true consumes the long press, so the tap listener does not also play
				// the recording.
				return true;
			}

		/**
		 * Reaches the activity through the long-click listener that built the dialog.
		 */
		static class RemoveVoiceClickListener implements DialogInterface.OnClickListener {
				private VoiceLongClickListener owner;
				RemoveVoiceClickListener(VoiceLongClickListener owner) {
					this.owner = owner;
				}
				@Override
				public void onClick(DialogInterface dialog, int which) {
					NewConsultionActivity.clearAttachment(owner.activity);
				}
			}
		}

	/**
	 * Tap on the picture tile shows the saved copy full screen.
	 */
	static class PictureClickListener implements View.OnClickListener{
		private NewConsultionActivity activity;

		PictureClickListener(NewConsultionActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.openPicture();
		}
	}

	static class PictureLongClickListener  implements View.OnLongClickListener{
			final NewConsultionActivity activity;
			PictureLongClickListener(NewConsultionActivity activity) {
				this.activity = activity;
			}

			@Override
			public boolean onLongClick(View v) {
				new AlertDialog.Builder(activity).setMessage("取消使用该照片?").setPositiveButton("确定",new RemovePictureClickListener(this)).setNegativeButton("取消", null).show();
				// Consumes the long press, so the tile's tap does not also open the picture.
				return true;
			}

		static class RemovePictureClickListener implements DialogInterface.OnClickListener {
				private PictureLongClickListener owner;
				RemovePictureClickListener(PictureLongClickListener owner) {
					this.owner = owner;
				}
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Clears the container and picturePath, whichever attachment is shown.
					NewConsultionActivity.clearAttachment(owner.activity);
				}
			}
		}

	/**
	 * Closes the screen with the same reverse slide as the back key.
	 */
	static class CancelConfirmClickListener implements DialogInterface.OnClickListener{
		private NewConsultionActivity activity;
		CancelConfirmClickListener(NewConsultionActivity activity) {
				this.activity = activity;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
				activity.overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
			}
		}
}
