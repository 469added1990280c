/*
 * Click listener, built with the fragment, that forwards each tap on its view to fragment.getTips.
 */
package com.brarenia.fragment;

import android.view.View;

final class TipsClickListener implements View.OnClickListener {
    private MyBrareniaItemFragment fragment;

    TipsClickListener(MyBrareniaItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getTips();
    }
}
