/*
 * Binds CollectMealFragment's views for Butter Knife. inject first runs FakeActionBarFragment's
 * injector, then finds elv_collectmeal in source and stores it in listView, throwing
 * IllegalStateException if it is absent. reset clears both in the same order.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class CollectMealFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fragment.CollectMealFragment target, Object source) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.elv_collectmeal);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231241' for field 'elv_Meal' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ExpandableListView) view;
  }

  public static void reset(com.brarenia.fragment.CollectMealFragment target) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);

    target.listView = null;
  }
}
