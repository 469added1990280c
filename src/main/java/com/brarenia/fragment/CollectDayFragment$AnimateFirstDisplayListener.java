/*
 * Fades an image in over 500 ms the first time its URI finishes loading; later loads of the same
 * URI show without animation. Seen URIs are kept in a static synchronized list, so every instance
 * shares it for the life of the process.
 */
package com.brarenia.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class CollectDayFragment$AnimateFirstDisplayListener
    extends SimpleImageLoadingListener {
  private static List<String> displayedUrls = Collections
      .synchronizedList(new LinkedList<String>());

  @Override public void onLoadingComplete(String imageUri, View view,
      Bitmap loadedImage) {
    // A null bitmap is skipped and its URI is not recorded, so a later successful load of that URI
    // still fades in.
    if (loadedImage != null) {
      ImageView imageView = (ImageView) view;
      boolean firstDisplay = !displayedUrls.contains(imageUri);
      if (firstDisplay) {
        FadeInBitmapDisplayer.animate(imageView, 500);
        displayedUrls.add(imageUri);
      }
    }
  }
}
