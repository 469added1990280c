/*
 * Click listener, built with the fragment, that forwards any tap on its view to the fragment's
 * goToSearch method.
 */
package com.brarenia.fragment;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    private MyBrareniaItemFragment fragment;

    SearchClickListener(MyBrareniaItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.goToSearch();
    }
}
