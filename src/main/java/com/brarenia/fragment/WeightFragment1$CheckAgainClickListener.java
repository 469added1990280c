/*
 * Click listener that starts the check again by calling startCheck on the WeightFragment1 it was
 * built with.
 */
package com.brarenia.fragment;

import android.view.View;

class WeightFragment1$CheckAgainClickListener implements View.OnClickListener {
    private WeightFragment1 fragment;

    WeightFragment1$CheckAgainClickListener(WeightFragment1 $self) {
        this.fragment = $self;
    }

    @Override
    public void onClick(final View v) {
        fragment.startCheck();
    }
}
