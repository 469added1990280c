/*
 * Fades a loaded bitmap in over 500 ms the first time its image URI finishes loading. Later loads
 * of the same URI appear without the animation.
 */
package com.brarenia.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

	/**
	 * Static, so every instance shares one record of shown URIs for the life of the process.
	 * Entries are only ever added.
	 */
	private static List<String> displayedImageUris = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// A null bitmap leaves the URI unrecorded, so a later successful load still fades in.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImageUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImageUris.add(imageUri);
			}
		}
	}
}
