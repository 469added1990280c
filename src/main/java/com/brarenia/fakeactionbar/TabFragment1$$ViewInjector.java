package com.brarenia.fakeactionbar;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

@SuppressWarnings("all")
public class TabFragment1$$ViewInjector {
  /**
   * Parent views are bound first. A layout without tabhost_inner throws IllegalStateException.
   */
  public static void inject(Finder finder, final com.brarenia.fakeactionbar.TabFragment1 target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.tabhost_inner);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230956' for field 'mTabHost' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tabHost = (FragmentTabHost) view;
  }

  /**
   * After reset tabHost is null, so selectTab only records the index.
   */
  public static void reset(com.brarenia.fakeactionbar.TabFragment1 target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.tabHost = null;
  }
}
