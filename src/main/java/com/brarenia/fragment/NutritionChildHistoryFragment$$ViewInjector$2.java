package com.brarenia.fragment;

import android.view.View;

/**
 * Right-arrow click handler that pages all graphs forward one period.
 */
final class NutritionChildHistoryFragment$$ViewInjector$2 implements View.OnClickListener {
    private NutritionChildHistoryFragment fragment;

    NutritionChildHistoryFragment$$ViewInjector$2(NutritionChildHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showNextPeriod();
    }
}
