/*
 * Binds EventListMineFragment's list and loading views from a finder source, after first running
 * the parent action-bar binding, and reset undoes both. inject must run before the fields are
 * used, and reset leaves them null.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

/**
 * View binding of EventListMineFragment's @InjectView fields, in the form of its sibling
 * EventListLatestFragment$$ViewInjector: fills the three required views and throws if the layout
 * lacks any of them.
 */
public class EventListMineFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fragment.EventListMineFragment target, Object source) {
    // The parent's views are bound first, so a missing parent view throws before any field here is
    // set.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.prlv_event_newpublish);
    // A failed lookup stops the call partway: if iv_loading is missing, pullRefreshListView stays
    // set while loadingImage and loadingText keep their old values.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.prlv_event_newpublish + "' for field 'pullRefreshListView' was not found.");
    }
    // A view of another type under this id fails here with ClassCastException.
    target.pullRefreshListView = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.iv_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.iv_loading + "' for field 'loadingImage' was not found.");
    }
    target.loadingImage = (ImageView) view;
    view = finder.findById(source, R.id.tv_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_loading + "' for field 'loadingText' was not found.");
    }
    target.loadingText = (TextView) view;
  }

  public static void reset(com.brarenia.fragment.EventListMineFragment target) {
    // The parent's fields are cleared before these three are nulled.
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.pullRefreshListView = null;
    target.loadingImage = null;
    target.loadingText = null;
  }
}
