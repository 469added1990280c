/*
 * Turns each click into the fragment's getCollection, which hands CollectTabFragment to
 * showFragmentByClass.
 */
package com.brarenia.fragment;

import android.view.View;

final class CollectionClickListener implements View.OnClickListener {
    private MyBrareniaItemFragment fragment;

    CollectionClickListener(MyBrareniaItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getCollection();
    }
}
