package com.brarenia.fragment;

import android.view.View;

/**
 * Click handler for diseaseEditBt; it opens the disease multi-choice dialog through editDisease.
 */
final class CustomizeHealthFragment$$ViewInjector$8 implements View.OnClickListener {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$$ViewInjector$8(CustomizeHealthFragment customizeHealthFragment) {
        this.fragment = customizeHealthFragment;
    }

    public final void onClick(View view) {
        this.fragment.editDisease();
    }
}
