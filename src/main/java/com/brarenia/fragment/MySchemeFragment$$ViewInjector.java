package com.brarenia.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

/**
 * Binds the views of MySchemeFragment's layout to its fields and clears them again; inject and
 * reset must list the same fields.
 */
public class MySchemeFragment$$ViewInjector {
  /**
   * Every view is required: the first id not found in source throws IllegalStateException, so
   * fields bound before it stay set and later ones stay untouched.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.MySchemeFragment target, Object source) {
    // Base class fields are bound first, so a view missing there throws before any field of this
    // class is set.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // Each found view is cast to its field's type; a view of another class under the same id fails
    // with ClassCastException, not the IllegalStateException below.
    view = finder.findById(source, R.id.scheme_pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231758" + "' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (ViewPager) view;
    view = finder.findById(source, R.id.tab_data);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231756" + "' for field 'titleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleTv = (TextView) view;
    view = finder.findById(source, R.id.last_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231755" + "' for field 'lastDay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lastDay = (ImageView) view;
    view = finder.findById(source, R.id.next_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231757" + "' for field 'nextDay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nextDay = (ImageView) view;
    view = finder.findById(source, R.id.swich_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231754" + "' for field 'container' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.container = (RelativeLayout) view;
    view = finder.findById(source, R.id.res_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232726" + "' for field 'res_img' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.res_img = (ImageView) view;
    view = finder.findById(source, R.id.res_imgss);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232718" + "' for field 'res_imgss' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.res_imgss = (ImageView) view;
    view = finder.findById(source, R.id.res_imgs);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232723" + "' for field 'res_imgs' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.res_imgs = (ImageView) view;
    view = finder.findById(source, R.id.peicanname);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232719" + "' for field 'peicanname' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.peicanname = (TextView) view;
    view = finder.findById(source, R.id.ly);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232717" + "' for field 'ly' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ly = (RelativeLayout) view;
    view = finder.findById(source, R.id.yyyname);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232724" + "' for field 'yyyname' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.yyyname = (TextView) view;
    view = finder.findById(source, R.id.yyy);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232722" + "' for field 'yyy' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.yyy = (RelativeLayout) view;
    view = finder.findById(source, R.id.diancanname);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232727" + "' for field 'diancanname' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.diancanname = (TextView) view;
    view = finder.findById(source, R.id.diancanbtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232728" + "' for field 'diancanbtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.diancanbtn = (ImageView) view;
    view = finder.findById(source, R.id.categorys);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232720" + "' for field 'categorys' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.categorys = (TextView) view;
    view = finder.findById(source, R.id.res);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232725" + "' for field 'res' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.res = (RelativeLayout) view;
    // The field name differs from the id here: order_day is bound to R.id.pre_day.
    view = finder.findById(source, R.id.pre_day);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232711" + "' for field 'order_day' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.order_day = (RelativeLayout) view;
  }

  /**
   * Drops every reference set by inject, base class fields first; a field added to inject has to
   * be nulled here too.
   */
  public static void reset(com.brarenia.fragment.MySchemeFragment target) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
    target.viewPager = null;
    target.titleTv = null;
    target.lastDay = null;
    target.nextDay = null;
    target.container = null;
    target.res_img = null;
    target.res_imgss = null;
    target.res_imgs = null;
    target.peicanname = null;
    target.ly = null;
    target.yyyname = null;
    target.yyy = null;
    target.diancanname = null;
    target.diancanbtn = null;
    target.categorys = null;
    target.res = null;
    target.order_day = null;
  }
}
