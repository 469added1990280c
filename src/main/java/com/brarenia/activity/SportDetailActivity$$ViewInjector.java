/*
 * Connects SportDetailActivity's seven annotated TextView fields to the views in its layout, using
 * ButterKnife's Finder to look each one up by id. ButterKnife.inject(this) in the activity's
 * onCreate reaches inject after setContentView. Each field is looked up, checked and assigned in
 * turn, and reset nulls all seven.
 */
package com.brarenia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class SportDetailActivity$$ViewInjector {
  /**
   * A missing view throws at once, leaving fields bound earlier set and later fields untouched.
   */
  public static void inject(Finder finder, final com.brarenia.activity.SportDetailActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.timeHourTv);
    // Every field here is required, so a missing id fails loudly instead of leaving a null field
    // for later use.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232905' for field 'timeHourTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.timeHourTv = (TextView) view;
    view = finder.findById(source, R.id.timeMinTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232906' for field 'timeMinTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.timeMinTv = (TextView) view;
    view = finder.findById(source, R.id.timeSecTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232907' for field 'timeSecTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.timeSecTv = (TextView) view;
    view = finder.findById(source, R.id.stepCountTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232908' for field 'stepCountTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stepCountTv = (TextView) view;
    view = finder.findById(source, R.id.distanceTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231720' for field 'distanceTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.distanceTv = (TextView) view;
    view = finder.findById(source, R.id.averageSpeedTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232909' for field 'averageSpeedTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.averageSpeedTv = (TextView) view;
    view = finder.findById(source, R.id.altitudeTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231729' for field 'altitudeTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.altitudeTv = (TextView) view;
  }

  /**
   * Clears every bound reference so the target no longer holds its views.
   */
  public static void reset(com.brarenia.activity.SportDetailActivity target) {
    target.timeHourTv = null;
    target.timeMinTv = null;
    target.timeSecTv = null;
    target.stepCountTv = null;
    target.distanceTv = null;
    target.averageSpeedTv = null;
    target.altitudeTv = null;
  }
}
