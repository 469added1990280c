/*
 * Binds the eight views of NewWeightFragment's layout to its fields and clears them again. inject
 * runs the FakeActionBarFragment injector on the same target first, then resolves each id through
 * the Finder against source and casts the view to the field's type. A missing view stops injection
 * with IllegalStateException and leaves the later fields unset. reset runs the parent reset and
 * nulls the same eight fields.
 */
package com.brarenia.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class NewWeightFragment$$ViewInjector {
  /**
   * Each cast throws ClassCastException if the layout holds a view of another type under that id,
   * so the layout and the field types must change together.
   */
  public static void inject(ButterKnife.Finder finder, final com.brarenia.fragment.NewWeightFragment target, Object source) {
    // The parent's views are bound first, so a failure there aborts before any field below is set.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.viewPager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230866' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (ViewPager) view;
    view = finder.findById(source, R.id.pb_weight);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231608' for field 'pb' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progressBar = (ProgressBar) view;
    view = finder.findById(source, R.id.messageTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231098' for field 'mMessageTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.messageView = (TextView) view;
    view = finder.findById(source, R.id.commite);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231606' for field 'commiteBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.commitButton = (Button) view;
    view = finder.findById(source, R.id.check_again);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231605' for field 'againBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.againButton = (Button) view;
    view = finder.findById(source, R.id.start_check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231609' for field 'startBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.startButton = (Button) view;
    view = finder.findById(source, R.id.after_Lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232441' for field 'after_lin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.afterLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.before_Lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231607' for field 'before_lin' was not found. If this view is optional add '@Optional' annotation.");
    }
    // beforeLayout and afterLayout are the two panels that initView and handler case 5 switch
    // between.
    target.beforeLayout = (LinearLayout) view;
  }

  /**
   * Nulls the fields so the fragment holds no views once its view is gone; any later use of these
   * fields sees null.
   */
  public static void reset(com.brarenia.fragment.NewWeightFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);

    target.viewPager = null;
    target.progressBar = null;
    target.messageView = null;
    target.commitButton = null;
    target.againButton = null;
    target.startButton = null;
    target.afterLayout = null;
    target.beforeLayout = null;

  }
}
