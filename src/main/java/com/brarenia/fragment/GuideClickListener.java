/*
 * Turns each click into the fragment's getGuide, which hands BrareniaGuideFragment to
 * showFragmentByClass.
 */
package com.brarenia.fragment;

import android.view.View;

final class GuideClickListener implements View.OnClickListener {
    private MyBrareniaItemFragment fragment;

    GuideClickListener(MyBrareniaItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getGuide();
    }
}
