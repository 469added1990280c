/*
 * Generated ButterKnife binder for RosterListActivity. inject looks up the back button, the search
 * entry, the subscribe entry and the pending-request counter in source and stores them in the
 * activity's fields. reset clears the same four fields. The activity calls inject from onCreate
 * before it touches any of these fields.
 */
package com.brarenia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class RosterListActivity$$ViewInjector {
  /**
   * Each lookup fails fast: a missing id throws IllegalStateException, so after a normal return
   * all four fields are non-null and have the cast type. A view of another type throws
   * ClassCastException at the cast.
   */
  public static void inject(Finder finder, final com.brarenia.activity.RosterListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.backBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230904' for field 'backBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backButton = (Button)view;
    view = finder.findById(source, R.id.gotoSearchBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232692' for field 'gotoSearchBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gotoSearchButton = (LinearLayout)view;
    view = finder.findById(source, R.id.rosterSubscribeBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232695' for field 'rosterSubscribeBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rosterSubscribeButton = (LinearLayout)view;
    view = finder.findById(source, R.id.rosterSubscribingNumTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232696' for field 'rosterSubscribingNumTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.subscribingCountView = (TextView)view;
  }
  /**
   * Drops the activity's references to the bound views, so they are null until the next inject.
   */
  public static void reset(com.brarenia.activity.RosterListActivity target) {
    target.backButton = null;
    target.gotoSearchButton = null;
    target.rosterSubscribeButton = null;
    target.subscribingCountView = null;
  }
}
