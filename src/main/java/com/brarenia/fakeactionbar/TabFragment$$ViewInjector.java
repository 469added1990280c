/*
 * Binds and clears TabFragment's tab host. inject first runs the FakeActionBarFragment bindings,
 * then finds R.id.tabhost_inner in source and assigns it to tabHost. reset clears the parent
 * bindings and then tabHost.
 */
package com.brarenia.fakeactionbar;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

@SuppressWarnings("all")
public class TabFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fakeactionbar.TabFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.tabhost_inner);
    // The view is required, so a layout without it fails here instead of leaving tabHost null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230956' for field 'mTabHost' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tabHost = (FragmentTabHost) view;
  }

  public static void reset(com.brarenia.fakeactionbar.TabFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.tabHost = null;
  }
}
