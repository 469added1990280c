/*
 * Binds the two required views of a GroupListFragment from a source through the Finder, after the
 * parent FakeActionBarFragment binding has run. reset clears both fields, again after the parent
 * reset.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.XListView;

public class GroupListFragment$$ViewInjector {
  public static void inject(final Finder finder, final GroupListFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.listView);
    // A missing view stops binding at once with IllegalStateException, so a layout without it
    // fails here rather than later with a null field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232353' for field 'lv_groups' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (XListView) view;
    view = finder.findById(source, R.id.tv_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231486' for field 'tv_Loading' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loadingText = (TextView) view;
  }

  public static void reset(GroupListFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.listView = null;
    target.loadingText = null;
  }
}
