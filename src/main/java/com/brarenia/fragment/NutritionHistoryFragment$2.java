package com.brarenia.fragment;

import android.content.DialogInterface;

/**
 * Cancel button of the login prompt. It does nothing beyond letting the dialog close.
 */
class NutritionHistoryFragment$2 implements DialogInterface.OnClickListener {
  NutritionHistoryFragment$2(NutritionHistoryFragment fragment) {
  }

  public void onClick(DialogInterface dialog, int which) {
  }
}
