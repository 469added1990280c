package com.brarenia.fragment;

import android.content.DialogInterface;

/**
 * Empty handler for the help dialog's OK button; the fragment argument is not kept.
 */
class FoodInfoFragment$3 implements DialogInterface.OnClickListener {
  FoodInfoFragment$3(FoodInfoFragment fragment) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
