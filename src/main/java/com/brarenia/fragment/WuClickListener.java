/*
 * Turns each click into the fragment's selectLunch, which switches the page to lunch tab 1.
 */
package com.brarenia.fragment;

import android.view.View;

final class WuClickListener implements View.OnClickListener {
    private MyBrareniaItemFragment fragment;

    WuClickListener(MyBrareniaItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.selectLunch();
    }
}
