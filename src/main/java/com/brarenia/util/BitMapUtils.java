package com.brarenia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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
}
