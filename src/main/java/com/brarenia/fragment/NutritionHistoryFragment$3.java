package com.brarenia.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarenia.activity.LoginActivity;

/**
 * Login button of the login prompt. It opens LoginActivity, and the query is not retried
 * afterwards; the user must start it again.
 */
class NutritionHistoryFragment$3 implements DialogInterface.OnClickListener {
  private NutritionHistoryFragment fragment;

  NutritionHistoryFragment$3(NutritionHistoryFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
    this.fragment.startActivity(intent);
  }
}
