package com.brarenia.fragment;

import android.view.View;

/**
 * Left-arrow click handler that pages all graphs back one period.
 */
final class NutritionChildHistoryFragment$$ViewInjector$1 implements View.OnClickListener {
    private NutritionChildHistoryFragment fragment;

    NutritionChildHistoryFragment$$ViewInjector$1(NutritionChildHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showPreviousPeriod();
    }
}
