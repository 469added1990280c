/*
 * Binds YueDongWeek's expandable list after the bindings of the FakeActionBarFragment base, and
 * reset undoes both in the same order.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class YueDongWeek$$ViewInjector {
  public static void inject(Finder finder, final YueDongWeek target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.elv_collectsportweek);
    // A missing view fails at once with IllegalStateException, so sportList is never left null
    // after inject returns.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231238' for field 'elv_Sport' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportList = (ExpandableListView) view;
  }

  public static void reset(YueDongWeek target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.sportList = null;
  }
}
