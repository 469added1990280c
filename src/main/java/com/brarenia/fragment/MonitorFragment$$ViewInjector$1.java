package com.brarenia.fragment;

import android.view.View;

import com.brarenia.util.Utils;

/**
 * Bound to weightTv. A tap starts whatever fragment Utils.findWeightFragment returns for the
 * current activity.
 */
final class MonitorFragment$$ViewInjector$1 implements View.OnClickListener {
  private MonitorFragment fragment;

  MonitorFragment$$ViewInjector$1(MonitorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
  fragment.showFragmentByClass(Utils.findWeightFragment(fragment.getActivity()));
  }
}
