/*
 * Binds the fragment's list and loading-text views through a ButterKnife Finder, after first
 * binding the parent action-bar fragment's views, and reset clears them in the same parent-first
 * order. inject must run before the fragment uses listView or loadingText.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.XListView;

public class AtPageWeiBoFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fragment.AtPageWeiBoFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.prlv_weibo_main);
    // A required view missing from the source stops injection with an exception, so the field is
    // never left null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232554' for field 'lv_weibos' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (XListView) view;
    view = finder.findById(source, R.id.tv_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231486' for field 'tv_Loading' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loadingText = (TextView) view;
  }

  public static void reset(com.brarenia.fragment.AtPageWeiBoFragment target) {
    // Parent fields are cleared first, and then this fragment's two view references.
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.listView = null;
    target.loadingText = null;
  }
}
