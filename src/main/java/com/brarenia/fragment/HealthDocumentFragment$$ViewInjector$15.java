package com.brarenia.fragment;

import android.view.View;

/**
 * Attached to the health_dieasecheck_relat row. Passes every click on that row to the fragment's
 * onRowClicked.
 */
final class HealthDocumentFragment$$ViewInjector$15 implements android.view.View.OnClickListener {
    private HealthDocumentFragment fragment;

    HealthDocumentFragment$$ViewInjector$15(HealthDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onRowClicked(view);
    }
}
