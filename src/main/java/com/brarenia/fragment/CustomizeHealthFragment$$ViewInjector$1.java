package com.brarenia.fragment;

import android.view.View;

/**
 * Click handler for weightLossRl; it opens the weight-loss picker through editWeightLoss.
 */
final class CustomizeHealthFragment$$ViewInjector$1 implements View.OnClickListener {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$$ViewInjector$1(CustomizeHealthFragment customizeHealthFragment) {
        this.fragment = customizeHealthFragment;
    }

    public final void onClick(View view) {
        this.fragment.editWeightLoss();
    }
}
