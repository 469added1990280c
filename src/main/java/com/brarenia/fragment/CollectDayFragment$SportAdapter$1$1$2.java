package com.brarenia.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * The delete item closes the menu and asks for confirmation. Only "是" has an action; dismissing
 * the dialog does nothing.
 */
class CollectDayFragment$SportAdapter$1$1$2 implements View.OnClickListener {
  final CollectDayFragment$SportAdapter$1$1 owner;

  CollectDayFragment$SportAdapter$1$1$2 (
      CollectDayFragment$SportAdapter$1$1 owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    owner.outer.adapter.fragment.dialog.dismiss();
    new AlertDialog.Builder(owner.outer.adapter.fragment.activity)
        .setMessage("是否删除该收藏")
        .setPositiveButton("是", new CollectDayFragment$SportAdapter$1$1$2$1(this))
        .show();
  }
}
