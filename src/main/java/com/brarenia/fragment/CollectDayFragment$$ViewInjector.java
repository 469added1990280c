/*
 * Binds the fragment's expandable list from the inflated layout after the FakeActionBarFragment
 * part is bound, and reset clears both. inject must run before onActivityCreated touches listView.
 * A missing view aborts with IllegalStateException instead of leaving the field null.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class CollectDayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brarenia.fragment.CollectDayFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;

    view = finder.findById(source, R.id.elv_collectsportweek);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131231238' for field 'elv_Sport' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ExpandableListView)view;
  }

  public static void reset(com.brarenia.fragment.CollectDayFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.listView = null;
  }
}
