package com.brarenia.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

class HealthTrackFragment$2 implements View.OnClickListener {
    private HealthTrackFragment fragment;
    private ImageView guideView;

    HealthTrackFragment$2(HealthTrackFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.guideView = imageView;
    }

    /**
     * Hides the guide and stores "isFristIn" as false. commit writes synchronously, so the next
     * onActivityCreated reads false.
     */
    @Override
    public void onClick(View view) {
        this.guideView.setVisibility(View.GONE);
        SharedPreferences.Editor edit = this.fragment.sharedPreferences.edit();
        edit.putBoolean("isFristIn", false);
        edit.commit();
    }
}
