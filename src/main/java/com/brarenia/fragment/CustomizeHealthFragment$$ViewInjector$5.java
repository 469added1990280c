package com.brarenia.fragment;

import android.view.View;

/**
 * Click handler for heightRl; it opens the height picker through the editHeight method.
 */
final class CustomizeHealthFragment$$ViewInjector$5 implements View.OnClickListener {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$$ViewInjector$5(CustomizeHealthFragment customizeHealthFragment) {
        this.fragment = customizeHealthFragment;
    }

    public final void onClick(View view) {
        this.fragment.editHeight();
    }
}
