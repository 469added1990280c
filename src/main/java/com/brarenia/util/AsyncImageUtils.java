package com.brarenia.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarenia.diabetes.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Every option set passes the same drawable to a, b and c. optionperson differs from the others
 * only by calling a() and b() with no arguments.
 */
public class AsyncImageUtils {

	public static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.a(R.drawable.translate)
			.b(R.drawable.translate)
			.c(R.drawable.translate)
			.a(true)
			.b(true)
			.a(new RoundedBitmapDisplayer(0))
			.c();
	/**
	 * 小组头像
	 */
	public static DisplayImageOptions optionsxiaozu = new DisplayImageOptions.Builder()
			.a(R.drawable.default_pic_xiaozu)
			.b(R.drawable.default_pic_xiaozu)
			.c(R.drawable.default_pic_xiaozu)
			.a(true)
			.b(true)
			.a(new RoundedBitmapDisplayer(0))
			.c();
	/**
	 * 小组专家头像
	 */
	public static DisplayImageOptions optionszhuanjia = new DisplayImageOptions.Builder()
			.a(R.drawable.default_pic_zhuanjia)
			.b(R.drawable.default_pic_zhuanjia)
			.c(R.drawable.default_pic_zhuanjia)
			.a(true)
			.b(true)
			.a(new RoundedBitmapDisplayer(0))
			.c();
	/**
	 * 食物图片
	 */
	public static DisplayImageOptions optionsfood = new DisplayImageOptions.Builder()
			.a(R.drawable.food_normal)
			.b(R.drawable.food_normal)
			.c(R.drawable.food_normal)
			.a(true)
			.b(true)
			.a(new RoundedBitmapDisplayer(0))
			.c();
	public static DisplayImageOptions optionperson = new DisplayImageOptions.Builder()
			.a(R.drawable.user)
			.b(R.drawable.user)
			.c(R.drawable.user)
			.a()
			.b()
			.a(new RoundedBitmapDisplayer(0))
			.c();

	/**
	 * 图片第一次显示时淡入
	 */
	public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so all listener instances share one record of shown URIs for the life of the
		 * process. The synchronized list keeps concurrent add and contains calls from corrupting
		 * it.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				// The view must be an ImageView; any other View throws ClassCastException here.
				ImageView imageView = (ImageView) view;
				// A URI is recorded only after a non-null bitmap, so a failed load does not use up
				// its first display.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.a(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
