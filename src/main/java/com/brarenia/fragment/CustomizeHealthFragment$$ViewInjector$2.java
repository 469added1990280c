package com.brarenia.fragment;

import android.view.View;

/**
 * Click handler for targetWeightRl; it opens the target-weight picker through editTargetWeight.
 */
final class CustomizeHealthFragment$$ViewInjector$2 implements View.OnClickListener {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$$ViewInjector$2(CustomizeHealthFragment customizeHealthFragment) {
        this.fragment = customizeHealthFragment;
    }

    public final void onClick(View view) {
        this.fragment.editTargetWeight();
    }
}
