/*
 * Turns each click into the fragment's showJia, which switches the page to snack tab 3.
 */
package com.brarenia.fragment;

import android.view.View;

final class JiaClickListener implements View.OnClickListener {
    private MyBrareniaItemFragment fragment;

    JiaClickListener(MyBrareniaItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showJia();
    }
}
