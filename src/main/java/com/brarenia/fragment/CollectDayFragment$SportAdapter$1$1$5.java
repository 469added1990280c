package com.brarenia.fragment;

import android.view.View;

/**
 * Same as the meal share, but passes an empty name in place of the meal group name.
 */
class CollectDayFragment$SportAdapter$1$1$5 implements View.OnClickListener {
  private CollectDayFragment$SportAdapter$1$1 owner;

  CollectDayFragment$SportAdapter$1$1$5 (
      CollectDayFragment$SportAdapter$1$1 owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    owner.outer.adapter.fragment.dialog.dismiss();
    int userid = owner.outer.adapter.fragment.appConfig.getUid();
    owner.outer.adapter.fragment.showShareMenu(userid, owner.outer.year,
        owner.outer.week, owner.outer.dayOfWeek, "", null,
        owner.outer.adapter.fragment.progressDialog);
  }
}
