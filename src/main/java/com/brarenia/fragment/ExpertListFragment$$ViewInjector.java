/*
 * Binds ExpertListFragment's listView by finding the XListView id in the given source through the
 * ButterKnife Finder, after the FakeActionBarFragment injector binds the inherited fields; reset
 * undoes both in the same order.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class ExpertListFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fragment.ExpertListFragment target, Object source) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.xlv_experts);
    // The view is required, so a missing id fails at once instead of leaving listView null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231524' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (com.brarenia.view.XListView) view;
  }

  public static void reset(com.brarenia.fragment.ExpertListFragment target) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
    target.listView = null;
  }
}
