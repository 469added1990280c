/*
 * Binds the sport list fragment's views from an inflated source by resource id and casts them into
 * its fields, after the fake action bar injector has bound the inherited ones; reset clears the
 * same fields in the same parent-first order.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.CaloriesRing3;
import com.brarenia.view.ScrollListView;

public class MySportListFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fragment.MySportListFragment target, Object source) {
    // Parent bindings go first, so inherited fields are set before this fragment's own.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.sporting);
    // A lookup that returns null aborts injection with an IllegalStateException, so each of these
    // four views must exist in the layout.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232418' for field 'sportingLv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.statusContainer = (LinearLayout) view;
    view = finder.findById(source, R.id.stepnum);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232417' for field 'stepTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stepText = (TextView) view;
    view = finder.findById(source, R.id.sport_history);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232419' for field 'listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.historyList = (ScrollListView) view;
    view = finder.findById(source, R.id.sport_circle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232416' for field 'calRing' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.caloriesRing = (CaloriesRing3) view;
  }

  /**
   * Nulling the references lets the fragment drop its views; the parent's fields are cleared
   * first, mirroring inject.
   */
  public static void reset(com.brarenia.fragment.MySportListFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.statusContainer = null;
    target.stepText = null;
    target.historyList = null;
    target.caloriesRing = null;
  }
}
