/*
 * Binds the health-record entry form to a WeightExamineFragment: a date button, ten EditText
 * fields for the readings, and a submit button. inject runs the FakeActionBarFragment injector
 * first, then looks up each view by id and throws IllegalStateException at the first one that is
 * missing. The date button is both stored and given a listener that calls selectTime. The submit
 * button only gets a listener that calls upLoadHealthy, and both listeners just forward to the
 * fragment. reset nulls every stored field after the parent's reset.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class WeightExamineFragment$$ViewInjector {
  /**
   * A missing view stops injection partway: fields bound before it are set and those after it stay
   * null.
   */
  public static void inject(ButterKnife.Finder finder, final com.brarenia.fragment.WeightExamineFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.btn_htrack_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230985' for field 'btn_Time' and method 'selectTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    // timeButton is the only view here that is both stored and clickable. The fragment writes the
    // chosen date into its text and reads that text back when submitting.
    target.timeButton = (Button) view;
    view.setOnClickListener(new SelectTimeClickListener(target));
    view = finder.findById(source, R.id.et_htrack_weight);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230986' for field 'et_Weight' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each cast assumes the view type in the layout; a mismatch throws ClassCastException here, at
    // bind time.
    target.weightEditText = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_fbg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230987' for field 'et_Fbg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fbgEditText = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_cho);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230993' for field 'et_Cho' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.choEditText = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_dp);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230991' for field 'et_Dia' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.diaEditText = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_hba1c);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230989' for field 'et_Hba' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hba1cEditText = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_hdlc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230994' for field 'et_Hdlc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hdlcEditText = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_ldlc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230995' for field 'et_Ldlc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ldlcEditText = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_pbg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230988' for field 'et_Pbg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pbgEditText = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_sp);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230990' for field 'et_Sys' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sysEditText = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_tri);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230992' for field 'et_Tri' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.triEditText = (EditText) view;
    // The submit button is not stored; only its listener reaches the fragment.
    view = finder.findById(source, R.id.submitBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230996' for method 'upLoadHealthy' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new UploadHealthyClickListener(target));
  }

  /**
   * Eleven fields are cleared, the same eleven that inject stores; listeners already attached to
   * the views still hold the fragment.
   */
  public static void reset(com.brarenia.fragment.WeightExamineFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.timeButton = null;
    target.weightEditText = null;
    target.fbgEditText = null;
    target.choEditText = null;
    target.diaEditText = null;
    target.hba1cEditText = null;
    target.hdlcEditText = null;
    target.ldlcEditText = null;
    target.pbgEditText = null;
    target.sysEditText = null;
    target.triEditText = null;
  }

    /**
     * A static nested class that holds the fragment in a field, so it has no implicit outer
     * instance; the submit listener below has the same shape.
     */
    static final class SelectTimeClickListener implements View.OnClickListener {
      private WeightExamineFragment fragment;
        SelectTimeClickListener(WeightExamineFragment fragment) {
              this.fragment = fragment;
            }
      public final void onClick(
            final android.view. View view) {
              // selectTime opens a DatePickerDialog seeded from the fragment's calendar, which is
              // only created in onActivityCreated.
              fragment.selectTime();
            }
          }

    static final class UploadHealthyClickListener implements View.OnClickListener {
      private WeightExamineFragment fragment;
        UploadHealthyClickListener(WeightExamineFragment fragment) {
              this.fragment = fragment;
            }
      public final void onClick(
            final android.view. View view) {
              // upLoadHealthy checks login first, then asks for confirmation before anything is
              // sent.
              fragment.upLoadHealthy();
            }
          }
}
