/*
 * Binds the sport fragment's six widget fields to views found by id in the given source, and
 * clears them again. The parent action-bar class's fields are bound or cleared first in both
 * directions. inject must run before the fragment uses any of these fields, and reset leaves them
 * all null. Any required view that is not found stops the binding with an IllegalStateException
 * that names the field.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import com.brarenia.diabetes.R;

public class BrareniaSportFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brarenia.fragment.BrareniaSportFragment target, Object source) {
    // The parent's views are bound first, so if a parent view is missing the call fails before any
    // of this class's fields are assigned.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.defaultSchemeBt);
    // A missing view throws rather than leaving the field null, but fields already assigned above
    // stay set.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233283' for field 'defaultSchemeBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout uses a SportSelectButton for this id; any other widget type
    // throws ClassCastException here.
    target.defaultSchemeBt = (com.brarenia.view.SportSelectButton) view;
    view = finder.findById(source, R.id.customSchemeBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233284' for field 'customSchemeBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.customSchemeBt = (com.brarenia.view.SportSelectButton) view;
    view = finder.findById(source, R.id.startSportBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233286' for field 'startSportBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.startSportBt = (android.widget.Button) view;
    view = finder.findById(source, R.id.visibleCb);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233285' for field 'visibleCb' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.visibleCb = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.historyBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233287' for field 'historyBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.historyBt = (android.widget.Button) view;
    view = finder.findById(source, R.id.settingBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233288' for field 'settingBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.settingBt = (android.widget.Button) view;
  }

  public static void reset(com.brarenia.fragment.BrareniaSportFragment target) {
    // Parent fields are cleared first, in the same order that inject binds them.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
    target.defaultSchemeBt = null;
    target.customSchemeBt = null;
    target.startSportBt = null;
    target.visibleCb = null;
    target.historyBt = null;
    target.settingBt = null;
  }
}
