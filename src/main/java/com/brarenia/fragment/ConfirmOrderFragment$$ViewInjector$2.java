package com.brarenia.fragment;

import android.view.View;

/**
 * Click handler that raises the quantity on the target fragment.
 */
final class ConfirmOrderFragment$$ViewInjector$2 implements View.OnClickListener {

    private ConfirmOrderFragment target;

    ConfirmOrderFragment$$ViewInjector$2(ConfirmOrderFragment target) {
      this.target = target;
    }

    @Override
    public final void onClick(View view) {
      target.increment();
    }

}
