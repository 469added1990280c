package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.AddressManagerActicity;
import com.brarenia.diabetes.R;

/**
 * Click handler for the address manager link. It uses the same slide transition as confirmPay.
 */
final class ConfirmOrderFragment$$ViewInjector$3 implements View.OnClickListener {

    private ConfirmOrderFragment target;

    ConfirmOrderFragment$$ViewInjector$3(ConfirmOrderFragment target) {
      this.target = target;
    }

    // Opens the address manager
    @Override
    public final void onClick(View view) {
      target.startActivity(new Intent(target.getActivity(), AddressManagerActicity.class));
      target.getActivity().overridePendingTransition(R.anim.animation_right_in,
          R.anim.animation_left_out);
    }

}
