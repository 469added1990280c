package com.brarenia.consult;

import android.graphics.Bitmap;
import android.view.View;

import com.brarenia.util.AsyncImageUtils;

/**
 * Attaches the preview click only after the image has loaded, so tapping an image still loading
 * does nothing.
 */
class ConsultationActicity$ConsultionAdapter$1 extends AsyncImageUtils.AnimateFirstDisplayListener {
    final ConsultationActicity$ConsultionAdapter adapter;

    ConsultationActicity$ConsultionAdapter$1(ConsultationActicity$ConsultionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);
        view.setOnClickListener(new ConsultationActicity$ConsultionAdapter$1$1(this, imageUri));
    }
}
