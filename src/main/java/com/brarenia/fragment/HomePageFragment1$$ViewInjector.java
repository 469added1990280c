/*
 * Binds views looked up in a source to five view fields of a HomePageFragment1, and clears those
 * fields again. inject first runs the FakeActionBarFragment binding, then resolves each id through
 * the Finder, casts the result and assigns it. reset mirrors this by clearing the parent's fields
 * first, then its own.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.verticalviewpager.VerticalViewPager;

public class HomePageFragment1$$ViewInjector {
  /**
   * Every lookup is required: the first id not found throws IllegalStateException, so fields
   * assigned before it stay set and later ones are left untouched.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.HomePageFragment1 target, Object source) {
    // Binding the parent first fills the inherited fields before this class's own fields are set.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.mypager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232127' for field 'pager' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view under this id has a different type.
    target.verticalPager = (VerticalViewPager) view;
    view = finder.findById(source, R.id.pager_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230905' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rootLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232128' for field 'leftMenu' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.upIcon = (ImageView) view;
    view = finder.findById(source, R.id.right_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230908' for field 'rightMenu' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.menuIcon = (ImageView) view;
    view = finder.findById(source, R.id.date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232129' for field 'dateTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateText = (TextView) view;
  }

  /**
   * Setting these fields to null releases the target's references to the bound views.
   */
  public static void reset(com.brarenia.fragment.HomePageFragment1 target) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
    target.verticalPager = null;
    target.rootLayout = null;
    target.upIcon = null;
    target.menuIcon = null;
    target.dateText = null;
  }
}
