package com.brarenia.fragment;

import android.view.View;

/**
 * Click handler that lowers the quantity on the target fragment.
 */
final class ConfirmOrderFragment$$ViewInjector$1 implements View.OnClickListener {

    private ConfirmOrderFragment target;

    ConfirmOrderFragment$$ViewInjector$1(ConfirmOrderFragment target) {
      this.target = target;
    }

    @Override
    public final void onClick(View view) {
      target.decrement();
    }

}
