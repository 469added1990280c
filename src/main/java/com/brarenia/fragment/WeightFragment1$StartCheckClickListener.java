/*
 * Forwards every click on its view to startCheck on the fragment that was passed to the
 * constructor.
 */
package com.brarenia.fragment;

import android.view.View;

class WeightFragment1$StartCheckClickListener implements View.OnClickListener {
    private WeightFragment1 fragment;

    WeightFragment1$StartCheckClickListener(WeightFragment1 $self) {
        this.fragment = $self;
    }

    @Override
    public void onClick(View v) {
        fragment.startCheck();
    }
}
