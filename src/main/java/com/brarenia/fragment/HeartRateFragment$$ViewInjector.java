/*
 * Binds HeartRateFragment's view fields to views found in a laid-out hierarchy, and clears them
 * again. inject first lets FakeActionBarFragment's injector bind the inherited fields. It then
 * looks up each required view by resource id through the Finder, casts it into the matching field
 * and stops as soon as one is absent. It also routes clicks on the heart-rate chart to the
 * fragment's startSwitch. reset works in the same order, parent first.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class HeartRateFragment$$ViewInjector {
  /**
   * The source is whatever the given Finder knows how to search, such as a view or an activity.
   * The target fields are package-private, so this class in the same package assigns them
   * directly.
   */
  public static void inject(Finder finder, final HeartRateFragment target, Object source) {
    // The parent runs first, so the inherited action-bar fields are set before any field here. If
    // the parent throws, none of this fragment's fields are touched.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.caloriesTv);
    // Every field bound here is required. A missing id ends injection with IllegalStateException;
    // fields bound before it stay assigned and later ones are left untouched.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231721' for field 'caloriesTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is unchecked. A view of another type under this id fails with ClassCastException
    // rather than with the message above.
    target.caloriesTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.heartRateTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231722' for field 'heartRateTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.heartRateTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.heartRateView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231723' for field 'heartRateView' and method 'startSwitch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.heartRateView = (com.brarenia.view.HeartRateView) view;
    // This is the only listener attached here. Each tap on the chart calls startSwitch, which
    // opens the monitor-selection dialog.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(
          android.view.View clickedView) {
          target.startSwitch();
        }
      });
    view = finder.findById(source, R.id.messageTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231098' for field 'messageTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.messageTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.timeTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231097' for field 'timeTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.timeTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.stepsTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231718' for field 'stepsTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stepsTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.speedTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231719' for field 'speedTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.speedTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.distanceTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231720' for field 'distanceTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.distanceTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.maxHeartRateTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231726' for field 'maxHeartRateTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.maxHeartRateTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.minHeartRateTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231724' for field 'minHeartRateTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.minHeartRateTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.averageHeartRateTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231725' for field 'averageHeartRateTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.averageHeartRateTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.locationTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231728' for field 'locationTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.locationTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.altitudeTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231729' for field 'altitudeTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.altitudeTv = (android.widget.TextView) view;
  }

  /**
   * Drops every reference that inject set, parent fields first, so the fragment holds no views
   * once its view is gone. The chart's click listener is not detached here and stays on the view
   * itself.
   */
  public static void reset(HeartRateFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.caloriesTv = null;
    target.heartRateTv = null;
    target.heartRateView = null;
    target.messageTv = null;
    target.timeTv = null;
    target.stepsTv = null;
    target.speedTv = null;
    target.distanceTv = null;
    target.maxHeartRateTv = null;
    target.minHeartRateTv = null;
    target.averageHeartRateTv = null;
    target.locationTv = null;
    target.altitudeTv = null;
  }
}
