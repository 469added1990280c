/*
 * Binds RightFragment's six menu-row LinearLayouts to views found by id in the given source. It
 * first lets the FakeActionBarFragment injector bind the inherited members. reset clears them in
 * the same order, parent first. RightFragment.onActivityCreated dereferences all six fields, so
 * inject has to complete before that runs.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.diabetes.R;

public class RightFragment$$ViewInjector {
  /**
   * Each lookup fails fast with IllegalStateException when its id is absent. Injection then stops
   * partway, with earlier fields set and the rest still null. The parent injector runs first, so
   * inherited views are in place before these.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.RightFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.linear1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232670' for field 'linearLayout1' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view under this id is not a LinearLayout; the same
    // holds for the other five fields.
    target.linearLayout1 = (LinearLayout) view;
    view = finder.findById(source, R.id.linear2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232671' for field 'linearLayout2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.linearLayout2 = (LinearLayout) view;
    view = finder.findById(source, R.id.linear3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232674' for field 'linearLayout3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.linearLayout3 = (LinearLayout) view;
    view = finder.findById(source, R.id.linear4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232675' for field 'linearLayout4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.linearLayout4 = (LinearLayout) view;
    view = finder.findById(source, R.id.linear5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232673' for field 'linearLayout5' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.linearLayout5 = (LinearLayout) view;
    view = finder.findById(source, R.id.linear6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232672' for field 'linearLayout6' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.linearLayout6 = (LinearLayout) view;
  }

  /**
   * Nulls the parent's fields and then all six row references, so the fragment keeps no views
   * after its view is torn down. The click listeners stay on the views themselves.
   */
  public static void reset(com.brarenia.fragment.RightFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.linearLayout3 = null;
    target.linearLayout4 = null;
    target.linearLayout5 = null;
    target.linearLayout6 = null;
  }
}
