/*
 * Binds this fragment's list view and loading text view from a view source, after first running
 * the parent class's injector so inherited fields are bound too. inject looks up each id through
 * the finder and throws IllegalStateException when a required view is missing; reset clears the
 * same two fields after the parent's reset.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class ActivityListFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fragment.ActivityListFragment target, Object source) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.prlv_weibo_main);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232554' for field 'lv_weibos' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lv_weibos = (com.brarenia.view.XListView) view;
    view = finder.findById(source, R.id.tv_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231486' for field 'tv_Loading' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_Loading = (TextView) view;
  }

  public static void reset(com.brarenia.fragment.ActivityListFragment target) {
    // The parent's fields are cleared first, in the same order inject binds them.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
    target.lv_weibos = null;
    target.tv_Loading = null;
  }
}
