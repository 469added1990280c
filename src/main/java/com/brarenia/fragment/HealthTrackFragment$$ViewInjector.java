/*
 * Binds the twenty-two result TextViews of HealthTrackFragment from a view source and clears them
 * again. inject first lets the FakeActionBarFragment binder fill the inherited fields. It then
 * looks up each id through ButterKnife's Finder, throws if the view is absent and casts it into
 * the matching field. reset undoes both steps in the same order and drops every reference, so the
 * fragment no longer holds the old views. inject has to run once the layout holding these ids
 * exists, because every lookup is required.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import com.brarenia.diabetes.R;

public class HealthTrackFragment$$ViewInjector {
  /**
   * Ids are looked up one at a time, so a missing id stops the method at that point and leaves the
   * fields already assigned in place. Example: if track_bmi is absent, weightTv is set, the
   * exception is thrown, and bmiTv and every later field keep their previous value.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.HealthTrackFragment target, Object source) {
    // Inherited action-bar fields are bound first, so a failure there aborts before any of this
    // class's views are touched.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // Weight section: current weight, BMI, verdict and advice. Each cast below throws
    // ClassCastException if the id belongs to a view that is not a TextView.
    view = finder.findById(source, R.id.track_weight);
    if (view == null) {
      // This null check makes the view required, and the same check follows every lookup below.
      // Its message says how to mark a binding optional instead.
      throw new IllegalStateException("Required view with id '2131231696' for field 'mWeightTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_bmi);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231697' for field 'mBmiTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bmiTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_weight_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231698' for field 'mWeightResultTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightResultTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_weight_advice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231699' for field 'mWeightAdviceTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightAdviceTv = (android.widget.TextView) view;
    // Body-fat section: body fat, visceral fat, then their verdict and advice lines.
    view = finder.findById(source, R.id.track_body_fat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231700' for field 'mBodyFatTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bodyFatTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_visceral_fat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231701' for field 'mVisceralFatTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.visceralFatTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_fat_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231702' for field 'mFatResultTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fatResultTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_fat_advice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231703' for field 'mFatAdviceTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fatAdviceTv = (android.widget.TextView) view;
    // Blood-sugar section: fasting and postprandial glucose, then verdict and advice.
    view = finder.findById(source, R.id.track_fbg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231704' for field 'mFbgTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fbgTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_pbg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231705' for field 'mPbgTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pbgTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_blood_sugar_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231706' for field 'mBloodSugarResultTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodSugarResultTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_blood_sugar_advice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231707' for field 'mBloodSugarAdviceTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodSugarAdviceTv = (android.widget.TextView) view;
    // Blood pressure is bound before blood fat here. The order only decides which missing view is
    // reported first, since the first failure ends the method.
    view = finder.findById(source, R.id.track_systolic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231714' for field 'mSystolicBloodPressureTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.systolicBloodPressureTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_diastolic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231715' for field 'mDiastolicBloodPressureTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.diastolicBloodPressureTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_blood_pressure_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231716' for field 'mBloodPressureResultTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodPressureResultTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_blood_pressure_advice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231717' for field 'mBloodPressureAdviceTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodPressureAdviceTv = (android.widget.TextView) view;
    // Blood-fat section: the four value lines from triglyceride to ldl_c, then verdict and advice.
    view = finder.findById(source, R.id.track_triglyceride);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231708' for field 'mTriglycerideTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.triglycerideTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_cholesterol);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231709' for field 'mCholesterolTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cholesterolTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_hdl_c);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231710' for field 'mHdlCTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hdlCTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_ldl_c);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231711' for field 'mLdlCTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ldlCTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_blood_fat_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231712' for field 'mBloodFatResultTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodFatResultTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.track_blood_fat_advice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231713' for field 'mBloodFatAdviceTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodFatAdviceTv = (android.widget.TextView) view;
  }

  /**
   * Clears the inherited bindings first, then sets all twenty-two fields to null. Until inject
   * runs again, any fragment code that calls setText on them, such as showHealthAssess, would
   * throw NullPointerException.
   */
  public static void reset(com.brarenia.fragment.HealthTrackFragment target) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
    // The fields cleared here match the assignments in inject one for one. A field added to inject
    // needs a matching line here, or it keeps a stale view.
    target.weightTv = null;
    target.bmiTv = null;
    target.weightResultTv = null;
    target.weightAdviceTv = null;
    target.bodyFatTv = null;
    target.visceralFatTv = null;
    target.fatResultTv = null;
    target.fatAdviceTv = null;
    target.fbgTv = null;
    target.pbgTv = null;
    target.bloodSugarResultTv = null;
    target.bloodSugarAdviceTv = null;
    target.systolicBloodPressureTv = null;
    target.diastolicBloodPressureTv = null;
    target.bloodPressureResultTv = null;
    target.bloodPressureAdviceTv = null;
    target.triglycerideTv = null;
    target.cholesterolTv = null;
    target.hdlCTv = null;
    target.ldlCTv = null;
    target.bloodFatResultTv = null;
    target.bloodFatAdviceTv = null;
  }
}
