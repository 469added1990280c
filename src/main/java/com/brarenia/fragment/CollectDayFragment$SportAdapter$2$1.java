package com.brarenia.fragment;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Puts the day's dmid, date_id and thumbnail into an Intent. All three lists are read at the same
 * position, so they must be aligned.
 */
class CollectDayFragment$SportAdapter$2$1 implements DialogInterface.OnClickListener {
  private CollectDayFragment$SportAdapter$2 owner;

  CollectDayFragment$SportAdapter$2$1 (CollectDayFragment$SportAdapter$2 owner) {
    this.owner = owner;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent();
    intent.putExtra("dmid",
        owner.adapter.fragment.dmids.get(owner.position));
    intent.putExtra("date_id", owner.adapter.fragment.dateIds
        .get(owner.position));
    intent.putExtra("picture",
        owner.adapter.fragment.thumbnails.get(owner.position));
  }
}
