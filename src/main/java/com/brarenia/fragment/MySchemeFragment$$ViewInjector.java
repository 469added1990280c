/*
 * Binds the views of a MySchemeFragment by looking each one up through a ButterKnife Finder and
 * assigning it to a fragment field, and clears those fields again. inject first delegates to
 * FakeActionBarFragment$$ViewInjector so inherited fields are bound, then finds five views by
 * resource id and casts each to its field type. Any view that is not found stops injection with an
 * IllegalStateException. reset mirrors inject: it delegates first, then nulls the same five
 * fields.
 */
package com.brarenia.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class MySchemeFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fragment.MySchemeFragment target, Object source) {
    // Inherited views are bound first, so if one of them is missing the exception is thrown before
    // any field of this class is set.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // The single view variable is reused for every lookup, and a null result aborts right away,
    // leaving all later fields unassigned.
    view = finder.findById(source, R.id.scheme_pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231758" + "' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the element with this id is a ViewPager; any other type throws
    // ClassCastException.
    target.pager = (ViewPager) view;
    view = finder.findById(source, R.id.tab_data);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231756" + "' for field 'titleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateText = (TextView) view;
    view = finder.findById(source, R.id.last_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231755" + "' for field 'lastDay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.prevDayArrow = (ImageView) view;
    view = finder.findById(source, R.id.next_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231757" + "' for field 'nextDay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nextDayArrow = (ImageView) view;
    view = finder.findById(source, R.id.swich_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231754" + "' for field 'container' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.foodPanel = (RelativeLayout) view;
    // The meal views live in the pager page and are bound there by MySchemeFragment.bindViews.
  }

  /**
   * Nulls exactly the fields inject assigned, after the superclass reset, so the fragment keeps no
   * references to views that have gone away.
   */
  public static void reset(com.brarenia.fragment.MySchemeFragment target) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
    target.pager = null;
    target.dateText = null;
    target.prevDayArrow = null;
    target.nextDayArrow = null;
    target.foodPanel = null;
  }
}
