package com.brarenia.fragment;

import android.view.View;

/**
 * Click handler for pharmacyEditBt; it opens the pharmacy multi-choice dialog through
 * editPharmacy.
 */
final class CustomizeHealthFragment$$ViewInjector$9 implements View.OnClickListener {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$$ViewInjector$9(CustomizeHealthFragment customizeHealthFragment) {
        this.fragment = customizeHealthFragment;
    }

    public final void onClick(View view) {
        this.fragment.editPharmacy();
    }
}
