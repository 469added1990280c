/*
 * Turns each click into the fragment's showZao, which switches the page to breakfast tab 0.
 */
package com.brarenia.fragment;

import android.view.View;

final class ZaoClickListener implements View.OnClickListener {
    private MyBrareniaItemFragment fragment;

    ZaoClickListener(MyBrareniaItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showZao();
    }
}
