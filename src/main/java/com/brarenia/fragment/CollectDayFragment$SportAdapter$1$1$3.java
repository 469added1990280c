package com.brarenia.fragment;

import android.view.View;

/**
 * The roster share item passes the user id, plus the track's getIsPlan value as dmid, to
 * showRosterShareMenu.
 */
class CollectDayFragment$SportAdapter$1$1$3 implements View.OnClickListener {
  private CollectDayFragment$SportAdapter$1$1 owner;

  CollectDayFragment$SportAdapter$1$1$3 (
      CollectDayFragment$SportAdapter$1$1 owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    owner.outer.adapter.fragment.dialog.dismiss();
    int userid = owner.outer.adapter.fragment.appConfig.getUid();
    String dmid = owner.track.getIsPlan();
    owner.outer.adapter.fragment.showRosterShareMenu(userid, dmid, null,
        owner.outer.adapter.fragment.progressDialog);
  }
}
