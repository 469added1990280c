/*
 * Turns a click on whatever view holds this listener into a call to the fragment's showBu, opening
 * supplement tab 4.
 */
package com.brarenia.fragment;

import android.view.View;

final class BuClickListener implements View.OnClickListener {
    private MyBrareniaItemFragment fragment;

    BuClickListener(MyBrareniaItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showBu();
    }
}
