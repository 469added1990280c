package com.brarenia.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Drawable and bitmap helpers: look a drawable up by name, decode one at a given size, and crop a
 * bitmap to a circle with a white ring.
 */
public class ImageUtil {

	/**
	 * The id of the drawable called name in this app, 0 when there is none.
	 */
	public static int getImageResource(Context ctx, String name) {
		return ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
	}

	/**
	 * The drawable resId decoded and scaled to width x height; null when it can't be decoded.
	 */
	public static Bitmap getBitmap(Resources res, int resId, int width, int height) {
		Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
		if (bitmap == null) {
			return null;
		}
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * source cropped to the largest centred circle, inside a white ring 1/20 of its width.
	 */
	public static Bitmap toRoundBitmapWithWhiteBorder(Context ctx, Bitmap source) {
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		android.graphics.Matrix matrix = new android.graphics.Matrix();
		matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		float radius = size / 2f;
		float border = size / 20f;
		canvas.drawCircle(radius, radius, radius - border, paint);
		Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
		ring.setStyle(Paint.Style.STROKE);
		ring.setColor(Color.WHITE);
		ring.setStrokeWidth(border);
		canvas.drawCircle(radius, radius, radius - border / 2, ring);
		return output;
	}
}
