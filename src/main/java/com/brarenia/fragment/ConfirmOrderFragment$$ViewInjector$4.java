package com.brarenia.fragment;

import android.view.View;

/**
 * Click handler that starts payment through the target's confirmPay.
 */
final class ConfirmOrderFragment$$ViewInjector$4 implements View.OnClickListener {

    private ConfirmOrderFragment target;

    ConfirmOrderFragment$$ViewInjector$4(ConfirmOrderFragment target) {
      this.target = target;
    }

    @Override
    public final void onClick(View view) {
      target.confirmPay();
    }

}
