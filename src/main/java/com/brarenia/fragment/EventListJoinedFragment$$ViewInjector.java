/*
 * Binds the list, loading image and loading text views of an EventListJoinedFragment from a view
 * source found through a ButterKnife Finder, and clears them again. Both inject and reset first
 * delegate to the FakeActionBarFragment injector, so the superclass's bindings are handled in the
 * same pass.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class EventListJoinedFragment$$ViewInjector
{
  public static void inject(Finder finder, EventListJoinedFragment target, Object source)
  {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View pullRefreshView = finder.findById(source, R.id.prlv_event_newpublish);
    // A missing view fails at once with an IllegalStateException instead of leaving a null field
    // that the fragment would dereference later.
    if (pullRefreshView == null)
      throw new IllegalStateException("Required view with id '2131232432' for field 'mPullRefreshListView' was not found. If this view is optional add '@Optional' annotation.");
    target.listView = ((PullToRefreshListView)pullRefreshView);
    View loadingImageView = finder.findById(source, R.id.iv_loading);
    if (loadingImageView == null)
      throw new IllegalStateException("Required view with id '2131231485' for field 'iv_Loading' was not found. If this view is optional add '@Optional' annotation.");
    target.loadingImage = ((ImageView)loadingImageView);
    View loadingTextView = finder.findById(source, R.id.tv_loading);
    if (loadingTextView == null)
      throw new IllegalStateException("Required view with id '2131231486' for field 'tv_Loading' was not found. If this view is optional add '@Optional' annotation.");
    target.loadingText = ((TextView)loadingTextView);
  }

  public static void reset(EventListJoinedFragment target)
  {
    // After reset the fragment's view fields are null, so it must be injected again before its
    // methods touch them.
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.listView = null;
    target.loadingImage = null;
    target.loadingText = null;
  }
}
