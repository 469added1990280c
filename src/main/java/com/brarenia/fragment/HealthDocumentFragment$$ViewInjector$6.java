package com.brarenia.fragment;

import android.view.View;

/**
 * Attached to the health_taste_like_relat row. Passes every click on that row to the fragment's
 * onRowClicked.
 */
final class HealthDocumentFragment$$ViewInjector$6 implements android.view.View.OnClickListener {
    private HealthDocumentFragment fragment;

    HealthDocumentFragment$$ViewInjector$6(HealthDocumentFragment paramHealthDocumentFragment) {
        this.fragment = paramHealthDocumentFragment;
    }

    @Override
    public final void onClick(View paramView) {
        this.fragment.onRowClicked(paramView);
    }
}
