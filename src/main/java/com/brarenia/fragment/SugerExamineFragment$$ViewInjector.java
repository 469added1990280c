/*
 * Binds the views of a SugerExamineFragment layout to the fragment's fields and wires its two
 * click handlers. inject runs the base FakeActionBarFragment binding first and then looks up each
 * view by id in a fixed order; reset clears those same fields. The two small listener classes
 * forward clicks to the fragment, so the date button opens the date picker and the submit button
 * starts the upload flow.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class SugerExamineFragment$$ViewInjector {
  /**
   * Each lookup must succeed. The first missing view throws IllegalStateException, so every field
   * after it in this order stays unbound. The cast after each check assumes the layout uses the
   * matching widget type, and a mismatch throws ClassCastException.
   */
  public static void inject(Finder finder, SugerExamineFragment target, Object source) {
    // The base binding runs before the fields of this class, so inherited views are set even if a
    // lookup below fails.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.btn_htrack_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230985' for field 'btn_Time' and method 'selectTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.timeButton = (Button) view;
    // The time button is both stored and given a listener. Tapping it calls selectTime, which
    // needs the date listener that onActivityCreated sets up.
    view.setOnClickListener(new SelectTimeClickListener(target));
    view = finder.findById(source, R.id.et_htrack_weight);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230986' for field 'et_Weight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightEdit = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_fbg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230987' for field 'et_Fbg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fbgEdit = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_cho);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230993' for field 'et_Cho' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.choEdit = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_dp);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230991' for field 'et_Dia' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dpEdit = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_hba1c);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230989' for field 'et_Hba' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hba1cEdit = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_hdlc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230994' for field 'et_Hdlc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hdlcEdit = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_ldlc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230995' for field 'et_Ldlc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ldlcEdit = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_pbg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230988' for field 'et_Pbg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pbgEdit = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_sp);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230990' for field 'et_Sys' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sysEdit = (EditText) view;
    view = finder.findById(source, R.id.et_htrack_tri);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230992' for field 'et_Tri' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.triEdit = (EditText) view;
    // The submit view is looked up only to attach its listener. It is not stored on the fragment,
    // which is why reset has no field to clear for it.
    view = finder.findById(source, R.id.submitBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230996' for method 'upLoadHealthy' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new UploadHealthyClickListener(target));
  }
  /**
   * Clears every field that inject assigned, after the base reset. The listeners set on the views
   * are not removed here, so they still hold the fragment as long as the views live.
   */
  public static void reset(SugerExamineFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.timeButton = null;
    target.weightEdit = null;
    target.fbgEdit = null;
    target.choEdit = null;
    target.dpEdit = null;
    target.hba1cEdit = null;
    target.hdlcEdit = null;
    target.ldlcEdit = null;
    target.pbgEdit = null;
    target.sysEdit = null;
    target.triEdit = null;
  }

    /**
     * Holds the fragment it was built with and calls selectTime on each click. The clicked view
     * itself is ignored.
     */
    static final class SelectTimeClickListener implements View.OnClickListener {
      private SugerExamineFragment fragment;
      SelectTimeClickListener(SugerExamineFragment fragment) {
        this.fragment = fragment;
      }
      @Override public final void onClick(android.view.View view) {
        fragment.selectTime();
      }
    }

    /**
     * Same pattern as the time listener, but it calls upLoadHealthy, which opens either the login
     * prompt or the submit confirmation.
     */
    static final class UploadHealthyClickListener implements View.OnClickListener {
      private SugerExamineFragment fragment;
      UploadHealthyClickListener(SugerExamineFragment fragment) {
        this.fragment = fragment;
      }
      @Override public final void onClick(android.view.View view) {
        fragment.upLoadHealthy();
      }
    }
}
