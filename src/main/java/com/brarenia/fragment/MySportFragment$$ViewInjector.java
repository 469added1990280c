/*
 * Binds MySportFragment's views from a view source. After the base FakeActionBarFragment binding
 * runs, it looks up the pager, the title text and the switch container by resource id, and it
 * attaches the previous and next listeners to lastImg and nextImg. Every lookup is required, so a
 * layout missing any of these ids fails with IllegalStateException inside inject. reset clears the
 * three view fields and the base bindings but leaves the click listeners on their views.
 */
package com.brarenia.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class MySportFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fragment.MySportFragment target, Object source) {
    // The base bindings run first, so a missing base view fails before any of this fragment's
    // fields are set.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.scheme_pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231758' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (ViewPager) view;

    view = finder.findById(source, R.id.tab_data);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231756' for field 'titleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleTv = (TextView) view;

    view = finder.findById(source, R.id.swich_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231754' for field 'container' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.container = (RelativeLayout) view;

    view = finder.findById(source, R.id.lastImg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231759' for method 'lastDayShow' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Both listeners hold the target fragment, so their clicks call lastDayShow and nextDayShow on
    // it.
    view.setOnClickListener(new LastDayClickListener(target));

    view = finder.findById(source, R.id.nextImg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231760' for method 'nextDayShow' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new NextDayClickListener(target));
  }

  public static void reset(com.brarenia.fragment.MySportFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.viewPager = null;
    target.titleTv = null;
    target.container = null;
  }
}
