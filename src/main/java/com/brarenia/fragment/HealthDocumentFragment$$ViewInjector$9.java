package com.brarenia.fragment;

import android.view.View;

/**
 * Attached to the health_food_style_relat row. Passes every click on that row to the fragment's
 * onRowClicked.
 */
final class HealthDocumentFragment$$ViewInjector$9 implements android.view.View.OnClickListener {
    private HealthDocumentFragment fragment;

    HealthDocumentFragment$$ViewInjector$9(HealthDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onRowClicked(view);
    }
}
