package com.brarenia.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.brarenia.diabetes.R;

/**
 * A day header click, set only when fromChat is true, asks whether to share the collection. Cancel
 * does nothing.
 */
class CollectDayFragment$SportAdapter$2 implements View.OnClickListener {
  final int position;
  final CollectDayFragment$SportAdapter adapter;

  CollectDayFragment$SportAdapter$2 (CollectDayFragment$SportAdapter adapter,
      int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    new AlertDialog.Builder(adapter.fragment.activity)//
        .setMessage(R.string.share_collection_confirm)//
        .setPositiveButton(R.string.confirm,
            new CollectDayFragment$SportAdapter$2$1(this))//
        .setNegativeButton(R.string.cancel, null)//
        .show();
  }
}
