/*
 * Wires the layout's week list into a CollectSportWeekFragment and clears it again. The parent
 * fake-action-bar views are always handled first, in both inject and reset.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class CollectSportWeekFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fragment.CollectSportWeekFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
// finder resolves the view from source, whether that is an Activity, a View or a Dialog. A null
// result means the layout has no such view.
view = finder.findById(source, R.id.elv_collectsportweek);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231238' for field 'elv_Sport' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The unchecked cast succeeds only if the view with that id is an ExpandableListView.
    target.sportList = (ExpandableListView) view;
  }

  public static void reset(com.brarenia.fragment.CollectSportWeekFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    // Dropping the reference lets the list view be collected after the view hierarchy is gone.
    target.sportList = null;
  }
}
