/*
 * Binds the four assessment text views of a HeredityAssessFragment layout into its fields after
 * the parent FakeActionBarFragment fields, and reset nulls them again with the parent first. A
 * missing id throws an IllegalStateException that names the field, and fields bound before it stay
 * set.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class HeredityAssessFragment$$ViewInjector {
  /**
   * Each cast to TextView throws ClassCastException if its id names a view of another type.
   */
  public static void inject(Finder finder, final HeredityAssessFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.goutAssessTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232081' for field 'goutAssessTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goutAssessTv = (TextView) view;
    view = finder.findById(source, R.id.obesityAssessTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232082' for field 'obesityAssessTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.obesityAssessTv = (TextView) view;
    view = finder.findById(source, R.id.diabetesAssessTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232083' for field 'diabetesAssessTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.diabetesAssessTv = (TextView) view;
    view = finder.findById(source, R.id.hypertensionAssessTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232084' for field 'hypertensionAssessTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hypertensionAssessTv = (TextView) view;
  }

  /**
   * After reset, showResults on target would reach null text views until inject runs again.
   */
  public static void reset(HeredityAssessFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.goutAssessTv = null;
    target.obesityAssessTv = null;
    target.diabetesAssessTv = null;
    target.hypertensionAssessTv = null;
  }
}
