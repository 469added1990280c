/*
 * Binds this fragment's required views after its base class's views. inject first delegates to
 * FakeActionBarFragment$$ViewInjector, then looks up each id through the ButterKnife Finder,
 * throws IllegalStateException on the first one missing, and casts the rest into the fragment's
 * fields. reset clears the base fields and then the same five fields. inject has to run before any
 * code reads verticalPager, dateText, pagerTitle or the two menu buttons, because they stay null
 * until then.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.verticalviewpager.VerticalViewPager;

public class HomePageFragment2$$ViewInjector {
  public static void inject(Finder finder, final HomePageFragment2 target, Object source) {
    // Base views are bound first, so a layout that lacks one of them fails before this class looks
    // up any of its own views.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.mypager);
    // A missing view stops injection partway: fields assigned before it keep their views and the
    // later ones stay unset.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232127' for field 'pager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.verticalPager = (VerticalViewPager) view;
    view = finder.findById(source, R.id.date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232129' for field 'dateTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateText = (TextView) view;
    view = finder.findById(source, R.id.pager_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230905' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pagerTitle = (LinearLayout) view;
    view = finder.findById(source, R.id.left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232128' for field 'leftMenu' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.leftMenuButton = (ImageView) view;
    view = finder.findById(source, R.id.right_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230908' for field 'rightMenu' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightMenuButton = (ImageView) view;
  }

  public static void reset(HomePageFragment2 target) {
    // After reset, any code still reading these fields sees null rather than views from the old
    // layout.
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.verticalPager = null;
    target.dateText = null;
    target.pagerTitle = null;
    target.leftMenuButton = null;
    target.rightMenuButton = null;
  }
}
