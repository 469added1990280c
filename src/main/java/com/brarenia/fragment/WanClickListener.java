/*
 * Turns each click into the fragment's showWan, which switches the page to dinner tab 2.
 */
package com.brarenia.fragment;

import android.view.View;

final class WanClickListener implements View.OnClickListener {
    private MyBrareniaItemFragment fragment;

    WanClickListener(MyBrareniaItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showWan();
    }
}
