package com.brarenia.fragment;

import android.view.View;

import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;

final class FoodInfoFragment$$ViewInjector$1 implements View.OnClickListener {
  private FoodInfoFragment fragment;

  FoodInfoFragment$$ViewInjector$1(FoodInfoFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Explains the 悦份 unit. The OK handler has an empty body.
   */
  @Override public final void onClick(View view) {
    new BrareniaDialog.Builder(fragment.getActivity()).setIcon(R.drawable.question)
        .setTitle("什么是悦份?")
        .setMessage(fragment.getResources().getString(R.string.yuefenquestion))
        .setPositiveButton("确定", new FoodInfoFragment$3(fragment)).show();
  }
}
