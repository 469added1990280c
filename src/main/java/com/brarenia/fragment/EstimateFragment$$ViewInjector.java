/*
 * Binds the assessment screen's tab host and calorie ring to views in a given source, throwing
 * IllegalStateException when either is missing. reset nulls both fields after the base class's own
 * reset.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class EstimateFragment$$ViewInjector {
  public static void inject(Finder finder, final EstimateFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // This host uses the app's own R.id.tabhost and is a plain TabHost, so EstimateFragment calls
    // setup() without a fragment manager.
    view = finder.findById(source, R.id.tabhost);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231683' for field 'mTabHost' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tabHost = (android.widget.TabHost) view;
    view = finder.findById(source, R.id.estimate_ring1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231682' for field 'ring' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ring = (com.brarenia.view.CaloriesRing2) view;
  }

  public static void reset(EstimateFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.tabHost = null;
    target.ring = null;
  }
}
