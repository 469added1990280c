/*
 * Binds the newsletter screen's tab host and its five text labels to views in a given source, and
 * clears them again on reset. inject runs the base binding first, then looks up each view in order
 * and throws IllegalStateException at the first one missing; any fields assigned before that point
 * stay assigned. The fields it writes are package-private members of EPaperFragment, which uses
 * them to wire click listeners and tabs.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class EPaperFragment$$ViewInjector {
  public static void inject(Finder finder, final EPaperFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // The tab host is looked up by the platform id android.R.id.tabhost, not by an id from the
    // app's own R class, and is cast to the support FragmentTabHost.
    view = finder.findById(source, android.R.id.tabhost);
    if (view == null) {
      throw new IllegalStateException("Required view with id '16908306' for field 'mTabHost' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tabHost = (android.support.v4.app.FragmentTabHost) view;
    view = finder.findById(source, R.id.ttv1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231289' for field 'tvOne' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOne = (android.widget.TextView) view;
    view = finder.findById(source, R.id.ttv2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231290' for field 'tvTwo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTwo = (android.widget.TextView) view;
    view = finder.findById(source, R.id.ttv3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231291' for field 'tvThree' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvThree = (android.widget.TextView) view;
    view = finder.findById(source, R.id.ttv4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231512' for field 'tvFour' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFour = (android.widget.TextView) view;
    // ttv5 is the label that EPaperFragment ties to the fifth tab, whose content is
    // EveryDayFoodFragment rather than a newsletter list.
    view = finder.findById(source, R.id.ttv5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233354' for field 'tvFive' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFive = (android.widget.TextView) view;
  }

  /**
   * Nulls the same six fields after the base reset, releasing the references to the old views.
   */
  public static void reset(EPaperFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.tabHost = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvFive = null;
  }
}
