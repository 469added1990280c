package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.BuyVipActicity;

/**
 * Buy button handler. It opens the purchase screen without asking for a result, so nothing comes
 * back to onActivityResult.
 */
final class VipQualificationFragment$$ViewInjector$3 implements View.OnClickListener {
  private VipQualificationFragment fragment;
    VipQualificationFragment$$ViewInjector$3(VipQualificationFragment fragment) {
          this.fragment = fragment;
        }
  public final void onClick(
        final android.view. View view) {
          fragment.startActivity(new Intent(fragment.getActivity(), BuyVipActicity.class));
        }
      }
