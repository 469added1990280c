package com.brarenia.fragment;

import android.view.View;

final class CustomizeSportFragment$$ViewInjector$3 implements View.OnClickListener {
    private CustomizeSportFragment fragment;

    CustomizeSportFragment$$ViewInjector$3(CustomizeSportFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the aerobic choice dialog, whose checks are seeded on the first open only.
     */
    @Override
    public final void onClick(View view) {
        this.fragment.showAerobicDialog();
    }
}
