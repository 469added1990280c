package com.brarenia.fragment;

import android.view.View;

/**
 * Click handler for palIb; it shows the PAL explanation dialog through showPalIntroduction.
 */
final class CustomizeHealthFragment$$ViewInjector$7 implements View.OnClickListener {
    private CustomizeHealthFragment fragment;

    CustomizeHealthFragment$$ViewInjector$7(CustomizeHealthFragment customizeHealthFragment) {
        this.fragment = customizeHealthFragment;
    }

    public final void onClick(View view) {
        this.fragment.showPalIntroduction();
    }
}
