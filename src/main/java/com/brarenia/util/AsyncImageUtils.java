/*
 * Shared Universal Image Loader display settings, one static option set per placeholder drawable,
 * plus a listener that fades an image in on its first completed load. Callers pass an option set
 * and, optionally, a new AnimateFirstDisplayListener to the loader. All listener instances share
 * one static list of URIs, so a URI fades in only once across all of them.
 */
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
 * Every option set passes the same drawable as stub, empty-uri and failure image. optionperson
 * differs from the others only by calling cacheInMemory() and cacheOnDisc() with no arguments.
 */
public class AsyncImageUtils {

	/**
	 * Caches in memory and on disc. RoundedBitmapDisplayer(0) rounds corners by 0 pixels, so
	 * bitmaps keep square corners. The option sets below follow the same pattern.
	 */
	public static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.translate)
			.showImageForEmptyUri(R.drawable.translate)
			.showImageOnFail(R.drawable.translate)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.displayer(new RoundedBitmapDisplayer(0))
			.build();
	/**
	 * 小组头像
	 */
	public static DisplayImageOptions optionsxiaozu = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.default_pic_xiaozu)
			.showImageForEmptyUri(R.drawable.default_pic_xiaozu)
			.showImageOnFail(R.drawable.default_pic_xiaozu)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.displayer(new RoundedBitmapDisplayer(0))
			.build();
	/**
	 * 小组专家头像
	 */
	public static DisplayImageOptions optionszhuanjia = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.default_pic_zhuanjia)
			.showImageForEmptyUri(R.drawable.default_pic_zhuanjia)
			.showImageOnFail(R.drawable.default_pic_zhuanjia)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.displayer(new RoundedBitmapDisplayer(0))
			.build();
	/**
	 * 食物图片
	 */
	public static DisplayImageOptions optionsfood = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.food_normal)
			.showImageForEmptyUri(R.drawable.food_normal)
			.showImageOnFail(R.drawable.food_normal)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.displayer(new RoundedBitmapDisplayer(0))
			.build();
	public static DisplayImageOptions optionperson = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.user)
			.showImageForEmptyUri(R.drawable.user)
			.showImageOnFail(R.drawable.user)
			.cacheInMemory()
			.cacheOnDisc()
			.displayer(new RoundedBitmapDisplayer(0))
			.build();

	/**
	 * 图片第一次显示时淡入
	 */
	public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so every listener instance and loader thread sees the same
		 * record of URIs already faded in. contains() scans this list linearly.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap does nothing, so a failed load neither animates nor marks the URI as
			// shown.
			if (loadedImage != null) {
				// The cast requires the loader to have been given an ImageView; any other View
				// type throws ClassCastException here.
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					// Recording the URI after the 500 ms fade makes later loads of it appear
					// without the animation.
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
