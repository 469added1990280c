package com.brarenia.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.IOException;

/**
 * Decodes a picture file scaled down to about the size it is shown at.
 */
public class BitMapUtils {

	/**
	 * The image at path (src when path is empty), decoded with the largest power-of-two sample
	 * size that keeps it at least width x height; null when the file can't be decoded.
	 */
	public static Bitmap getBitmap(String src, String path, int width, int height) {
		String file = path == null || path.length() == 0 ? src : path;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, options);
		int sampleSize = 1;
		while (width > 0 && height > 0 && options.outWidth / (sampleSize * 2) >= width
				&& options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(file, options);
	}

	/**
	 * A picture picked as uri: the file at path as above, or, when path names no file that can be
	 * decoded (a document-provider URI names none), the picture read through the content resolver.
	 */
	public static Bitmap getBitmap(ContentResolver resolver, Uri uri, String path, int width, int height) {
		Bitmap bitmap = getBitmap(path, path, width, height);
		if (bitmap == null) {
			try {
				bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
