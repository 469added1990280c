package com.brarenia.fragment;

import android.view.View;

/**
 * Click handler for palRl. It calls editPal, which opens the list of PAL_DISPLAYS entries.
 */
final class CustomizeHealthFragment$$ViewInjector$3 implements View.OnClickListener {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$$ViewInjector$3(CustomizeHealthFragment customizeHealthFragment) {
        this.fragment = customizeHealthFragment;
    }

    public final void onClick(View view) {
        this.fragment.editPal();
    }
}
