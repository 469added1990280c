package com.brarenia.fragment;

import android.view.View;

/**
 * Shares the meal named by the meal group at position, with the year, week and dayOfWeek parsed
 * from the day's date id.
 */
class CollectDayFragment$SportAdapter$1$1$4 implements View.OnClickListener {
  private CollectDayFragment$SportAdapter$1$1 owner;

  CollectDayFragment$SportAdapter$1$1$4 (
      CollectDayFragment$SportAdapter$1$1 owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    owner.outer.adapter.fragment.dialog.dismiss();
    int userid = owner.outer.adapter.fragment.appConfig.getUid();
    owner.outer.adapter.fragment.showShareMenu(userid, owner.outer.year,
        owner.outer.week, owner.outer.dayOfWeek,
        (String) owner.outer.groupNames.get(owner.position), null,
        owner.outer.adapter.fragment.progressDialog);
  }
}
