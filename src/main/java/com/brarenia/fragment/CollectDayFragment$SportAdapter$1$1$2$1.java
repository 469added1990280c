package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.engine.NetEngine;

/**
 * The positive button sends the delete for the dmid at the captured day index, which is read at
 * click time.
 */
class CollectDayFragment$SportAdapter$1$1$2$1
    implements DialogInterface.OnClickListener {
  final CollectDayFragment$SportAdapter$1$1$2 owner;

  CollectDayFragment$SportAdapter$1$1$2$1 (
      CollectDayFragment$SportAdapter$1$1$2 owner) {
    this.owner = owner;
  }

  @Override public void onClick(DialogInterface arg0, int arg1) {
    NetEngine.deleteDay(
        "" + owner.owner.outer.adapter.fragment.appConfig.getUid(),
        owner.owner.outer.adapter.fragment.dmids.get(owner.owner.outer.groupIndex),
        new CollectDayFragment$SportAdapter$1$1$2$1$1(this));
  }
}
