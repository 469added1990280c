/*
 * Binds RoundRestFragment's restaurant list to the lv_restant view after the FakeActionBarFragment
 * injector binds inherited members. reset clears both, parent first.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.ScrollListView;
import com.brarenia.diabetes.R;

public class RoundRestFragment$$ViewInjector {
  public static void inject(Finder finder, com.brarenia.fragment.RoundRestFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.lv_restant);
    // A missing id throws IllegalStateException, and the cast below fails unless the view is a
    // ScrollListView.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232669' for field 'lv_restant' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.restaurantList = (ScrollListView) view;
  }

  public static void reset(com.brarenia.fragment.RoundRestFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.restaurantList = null;
  }
}
