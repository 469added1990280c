package com.brarenia.fragment;

import android.view.View;

/**
 * Click handler for weightRl; it opens the weight picker through the editWeight method.
 */
final class CustomizeHealthFragment$$ViewInjector$6 implements View.OnClickListener {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$$ViewInjector$6(CustomizeHealthFragment customizeHealthFragment) {
        this.fragment = customizeHealthFragment;
    }

    public final void onClick(View view) {
        this.fragment.editWeight();
    }
}
