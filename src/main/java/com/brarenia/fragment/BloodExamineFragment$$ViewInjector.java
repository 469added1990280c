/*
 * Binds the fragment's widgets and click handlers to the views of its layout, and clears them
 * again. inject first runs the parent binding, then looks up each id through the Finder on the
 * given source and casts the view into the matching field. A missing required view throws
 * IllegalStateException at once, so views found before it stay assigned. reset undoes this, parent
 * first, by nulling the same eleven fields; the submit button is never kept in a field, so only
 * its listener ties it to the fragment.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class BloodExamineFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can call back into it after inject returns.
   */
  public static void inject(Finder finder, final BloodExamineFragment target, Object source) {
    // The parent binding runs before this class's own lookups, so inherited views are set even if
    // a lookup below fails.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    // One local is reused for every lookup in turn; each block overwrites it before use.
    View view;
    view = finder.findById(source, R.id.btn_htrack_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230985' for field 'btn_Time' and method 'selectTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout puts a different widget type under this id.
    target.btn_Time = (Button) view;
    // The time button is the only view that gets both a field and a listener; a click forwards to
    // selectTime, which opens the date picker.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(
          android.view.View v) {
          target.selectTime();
        }
      }
    );
    view = finder.findById(source, R.id.et_htrack_weight);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230986' for field 'et_Weight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.et_Weight = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_fbg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230987' for field 'et_Fbg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.et_Fbg = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_cho);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230993' for field 'et_Cho' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.et_Cho = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_dp);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230991' for field 'et_Dia' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.et_Dia = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_hba1c);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230989' for field 'et_Hba' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.et_Hba = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_hdlc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230994' for field 'et_Hdlc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.et_Hdlc = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_ldlc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230995' for field 'et_Ldlc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.et_Ldlc = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_pbg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230988' for field 'et_Pbg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.et_Pbg = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_sp);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230990' for field 'et_Sys' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.et_Sys = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_tri);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230992' for field 'et_Tri' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.et_Tri = (EditText) view;
    // The submit button is looked up only to attach its listener, which is why reset has no field
    // to clear for it.
    view = finder.findById(source, R.id.submitBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230996' for method 'upLoadHealthy' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(
          android.view.View v) {
          target.upLoadHealthy();
        }
      }
    );
  }

  /**
   * Clears the parent's fields first, then each field set in inject, so the fragment no longer
   * holds the views.
   */
  public static void reset(BloodExamineFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.btn_Time = null;
    target.et_Weight = null;
    target.et_Fbg = null;
    target.et_Cho = null;
    target.et_Dia = null;
    target.et_Hba = null;
    target.et_Hdlc = null;
    target.et_Ldlc = null;
    target.et_Pbg = null;
    target.et_Sys = null;
    target.et_Tri = null;
  }
}
