/*
 * Binds the fragment's view fields to views found in a source and clears them again. inject runs
 * the parent class's binding first, then looks up each id through the Finder, throws
 * IllegalStateException if any view is missing, and casts each view to its field's type. reset
 * nulls the parent's fields and then the three local ones, so the fields stop holding views once
 * the layout is gone.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class EventListLatestFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fragment.EventListLatestFragment target, Object source) {
    // The parent's fields are bound first, so a missing parent view aborts before any of this
    // class's fields are set.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.prlv_event_newpublish);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232432' for field 'mPullRefreshListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPullRefreshListView = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.iv_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231485' for field 'iv_Loading' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.iv_Loading = (ImageView) view;
    view = finder.findById(source, R.id.tv_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231486' for field 'tv_Loading' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_Loading = (TextView) view;
  }

  public static void reset(com.brarenia.fragment.EventListLatestFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.mPullRefreshListView = null;
    target.iv_Loading = null;
    target.tv_Loading = null;
  }
}
