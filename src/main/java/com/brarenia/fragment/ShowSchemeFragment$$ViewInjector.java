/*
 * Looks up each view the fragment needs in the inflated layout, stores it in the fragment's
 * package-private fields, and attaches click listeners that call the fragment's tab and back
 * methods. inject first runs the parent injector so the inherited action-bar fields are bound
 * before this class's own fields. Every lookup is required: a missing id throws
 * IllegalStateException, and any field after it stays unassigned. reset undoes the field
 * assignments, again parent first, so the fragment stops holding references to views.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class ShowSchemeFragment$$ViewInjector {
  /**
   * The Finder resolves each id against source, and the result is assigned straight into target's
   * fields. Those fields must therefore be visible from this package and must match the cast types
   * used here.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.ShowSchemeFragment target, Object source) {
    // The parent's bindings come first, so an exception thrown here leaves none of this class's
    // fields set.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.scheme_container);
    // A null result stops injection at this point, and no later field or listener is set up.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.scheme_container + "' for field 'll_BrareniaSb_Recipe' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.schemeContainer = (LinearLayout) view;
    view = finder.findById(source, R.id.sport_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.sport_container + "' for field 'll_BrareniaSb_Sport' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportContainer = (LinearLayout) view;
    view = finder.findById(source, R.id.right_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.right_btn + "' for field 'right_btn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightBtn = (ImageView) view;
    view = finder.findById(source, R.id.iv_yesudoosb_zao);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.iv_yesudoosb_zao + "' for field 'iv_BrareniaSb_Zao' and method 'showZao' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.zaoImage = (ImageView) view;
    // target is final so the anonymous listener can capture it. A tap on this icon calls showZao
    // on the same fragment instance that received the fields.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(
          android.view.View v
        ) {
          target.showZao();
        }
      });
    view = finder.findById(source, R.id.iv_yesudoosb_wu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.iv_yesudoosb_wu + "' for field 'iv_BrareniaSb_Wu' and method 'showWu' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.wuImage = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(
          android.view.View v
        ) {
          target.showWu();
        }
      });
    view = finder.findById(source, R.id.iv_yesudoosb_wan);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.iv_yesudoosb_wan + "' for field 'iv_BrareniaSb_Wan' and method 'showWan' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.wanImage = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(
          android.view.View v
        ) {
          target.showWan();
        }
      });
    view = finder.findById(source, R.id.iv_yesudoosb_jia);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.iv_yesudoosb_jia + "' for field 'iv_BrareniaSb_Jia' and method 'showJia' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.jiaImage = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(
          android.view.View v
        ) {
          target.showJia();
        }
      });
    view = finder.findById(source, R.id.iv_yesudoosb_bu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.iv_yesudoosb_bu + "' for field 'iv_BrareniaSb_Bu' and method 'showBu' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.buImage = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(
          android.view.View v
        ) {
          target.showBu();
        }
      });
    // The back button is never stored in a field. It only gets a listener, so reset has nothing to
    // clear for it.
    view = finder.findById(source, R.id.back_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.back_btn + "' for method 'finishActy' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(
          android.view.View v
        ) {
          target.finishActy();
        }
      });
  }

  /**
   * Only fields are nulled here. The listeners set in inject stay on their views and still refer
   * to target.
   */
  public static void reset(com.brarenia.fragment.ShowSchemeFragment target) {
    // The parent is reset first, which mirrors the order used in inject.
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.schemeContainer = null;
    target.sportContainer = null;
    target.rightBtn = null;
    target.zaoImage = null;
    target.wuImage = null;
    target.wanImage = null;
    target.jiaImage = null;
    target.buImage = null;
  }
}
