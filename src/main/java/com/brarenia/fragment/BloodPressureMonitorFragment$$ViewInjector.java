/*
 * Copies the views of BloodPressureMonitorFragment's layout into its fields and clears them again.
 * inject first lets the FakeActionBarFragment injector fill the inherited fields. It then looks up
 * each resource id through the ButterKnife Finder against source, throws IllegalStateException as
 * soon as a lookup returns null, and casts each found view to its field's widget type. reset runs
 * the parent reset and then undoes the same seventeen assignments, so both methods must list the
 * same fields.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import com.brarenia.diabetes.R;

public class BloodPressureMonitorFragment$$ViewInjector {
  /**
   * Every one of the seventeen views is required and none has an optional path. A layout lacking
   * any listed id aborts the binding at that id and leaves the fields after it unset. A view of
   * the wrong widget class fails its cast with ClassCastException instead of the message below.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.BloodPressureMonitorFragment target, Object source) {
    // The parent binding runs first; if it throws, none of this fragment's own fields are touched.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // Each step reuses the single view variable: look up, reject null, then cast and store. The
    // label quoted in each message is its own text, here 'msg_lin' for msgLayout, so trace a
    // failure by the resource id rather than by that label.
    view = finder.findById(source, R.id.mesg_Lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231600' for field 'msg_lin' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast must match the element type in the layout; msgLayout is the only RelativeLayout
    // among these fields.
    target.msgLayout = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.before_Lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231607' for field 'before_Lin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.beforeLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230819' for field 'icon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.iconLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.linears1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231599' for field 'linears1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.resultLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.commite);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231606' for field 'commiteBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Three Buttons follow: commit, check again and start. The fragment attaches their click
    // listeners itself, not here.
    target.commitButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.check_again);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231605' for field 'againBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.againButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.start_check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231609' for field 'start_check' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.startButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.commit_lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231604' for field 'commite_lin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.commitLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.messageTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231098' for field 'messageTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    // From here on, eight TextViews are bound: the status message, tip, grade, server result, last
    // reading, and the three values of a finished reading.
    target.messageText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tipTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231601' for field 'tipTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tipText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.blood_jucie);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231602' for field 'jucieTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.juiceText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.blood_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231603' for field 'resultTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.resultText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.last_blood);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231590' for field 'lastTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lastText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.systolicBloodPressureTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231594' for field 'systolicBloodPressureTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.systolicText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.diastolicBloodPressureTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231596' for field 'diastolicBloodPressureTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.diastolicText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.pulseTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231598' for field 'pulseTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pulseText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.bloodPressureValueBarIv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231592' for field 'bloodPressureValueBarIv' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The bar ImageView is bound last. The fragment casts its layout params to
    // RelativeLayout.LayoutParams, so its parent in the layout must be a RelativeLayout.
    target.bloodPressureBar = (android.widget.ImageView) view;
  }

  /**
   * Drops every reference set by inject so the fragment holds no views after teardown; any later
   * use of these fields throws NullPointerException.
   */
  public static void reset(com.brarenia.fragment.BloodPressureMonitorFragment target) {
    // Parent fields are cleared first, in the same order as in inject.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
    target.msgLayout = null;
    target.beforeLayout = null;
    target.iconLayout = null;
    target.resultLayout = null;
    target.commitButton = null;
    target.againButton = null;
    target.startButton = null;
    target.commitLayout = null;
    target.messageText = null;
    target.tipText = null;
    target.juiceText = null;
    target.resultText = null;
    target.lastText = null;
    target.systolicText = null;
    target.diastolicText = null;
    target.pulseText = null;
    target.bloodPressureBar = null;
  }
}
