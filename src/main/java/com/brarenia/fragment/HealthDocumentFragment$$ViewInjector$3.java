package com.brarenia.fragment;

import android.view.View;

/**
 * Attached to the health_level_relat row. Passes every click on that row to the fragment's
 * onRowClicked.
 */
final class HealthDocumentFragment$$ViewInjector$3 implements android.view.View.OnClickListener {
    private HealthDocumentFragment fragment;

    HealthDocumentFragment$$ViewInjector$3(HealthDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onRowClicked(view);
    }
}
