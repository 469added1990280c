/*
 * Binds the fragment's view fields from its layout and clears them again, first calling the base
 * fragment's injector so the inherited views are handled too. inject looks up each id through the
 * Finder in a fixed order and throws IllegalStateException at the first one that is missing, so
 * fields bound before that point stay set and later ones stay null. reset nulls the same eight
 * fields after resetting the base class.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class NewWeightFragment1$$ViewInjector {
  /**
   * Each found view is cast to the field's type without a check, so an id used for a different
   * widget class fails with ClassCastException rather than the IllegalStateException used for a
   * missing view.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.NewWeightFragment1 target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.viewPager);
    if (view == null) {
      // The message shows the numeric resource id, not its resource name.
      throw new IllegalStateException("Required view with id '" + R.id.viewPager + "' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findById(source, R.id.pb_weight);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.pb_weight + "' for field 'pb' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progressBar = (android.widget.ProgressBar) view;
    view = finder.findById(source, R.id.messageTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.messageTv + "' for field 'mMessageTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.messageTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.commite);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.commite + "' for field 'commiteBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.commitBtn = (android.widget.Button) view;
    view = finder.findById(source, R.id.check_again);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.check_again + "' for field 'againBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.againBtn = (android.widget.Button) view;
    view = finder.findById(source, R.id.start_check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.start_check + "' for field 'startBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.startBtn = (android.widget.Button) view;
    view = finder.findById(source, R.id.after_Lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.after_Lin + "' for field 'after_lin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.afterLayout = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.before_Lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.before_Lin + "' for field 'before_lin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.beforeLayout = (android.widget.LinearLayout) view;
  }

  /**
   * After reset, any code that reads these fields before the next inject gets null.
   */
  public static void reset(com.brarenia.fragment.NewWeightFragment1 target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.viewPager = null;
    target.progressBar = null;
    target.messageTv = null;
    target.commitBtn = null;
    target.againBtn = null;
    target.startBtn = null;
    target.afterLayout = null;
    target.beforeLayout = null;
  }
}
