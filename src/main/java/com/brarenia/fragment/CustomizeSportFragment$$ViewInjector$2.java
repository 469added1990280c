package com.brarenia.fragment;

import android.view.View;

final class CustomizeSportFragment$$ViewInjector$2 implements View.OnClickListener {
    private CustomizeSportFragment fragment;

    CustomizeSportFragment$$ViewInjector$2(CustomizeSportFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the year and week picker. The dialog is built only on the first click.
     */
    @Override
    public final void onClick(View view) {
        this.fragment.showYearWeekDialog();
    }
}
