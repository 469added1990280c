/*
 * Binds the examine fragment's widgets and click handlers to views found in an inflated layout,
 * and clears those bindings again. inject first runs the base-class injector. It then looks up
 * each required view by resource id, throws if any view is absent, casts it and stores it in the
 * fragment's package-private field. Two of those views also get listeners that forward clicks to
 * fragment methods. reset mirrors this: it delegates to the base reset, then nulls the same
 * fields.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class HealthExamineFragment$$ViewInjector
{
  /**
   * Must run before the fragment touches any of these fields. A missing view stops injection at
   * the first failure with an IllegalStateException, so fields bound later in the method stay
   * unset.
   */
  public static void inject(Finder finder, HealthExamineFragment fragment, Object source)
  {
    // Binds the parent fragment's views first, so a failure there aborts before any field below is
    // assigned.
    FakeActionBarFragment$$ViewInjector.inject(finder, fragment, source);
    View timeView = finder.findById(source, R.id.btn_htrack_time);
    if (timeView == null)
      throw new IllegalStateException("Required view with id '2131230985' for field 'btn_Time' and method 'selectTime' was not found. If this view is optional add '@Optional' annotation.");
    // The cast throws ClassCastException if the layout holds a different widget type under this
    // id.
    fragment.timeButton = ((Button)timeView);
    // The time button is both stored and wired, so a tap reaches selectTime and opens the date
    // picker.
    timeView.setOnClickListener(new SelectTimeClickListener(fragment));
    View weightView = finder.findById(source, R.id.et_htrack_weight);
    if (weightView == null)
      throw new IllegalStateException("Required view with id '2131230986' for field 'et_Weight' was not found. If this view is optional add '@Optional' annotation.");
    fragment.weightEdit = ((EditText)weightView);
    View fbgView = finder.findById(source, R.id.et_htrack_fbg);
    if (fbgView == null)
      throw new IllegalStateException("Required view with id '2131230987' for field 'et_Fbg' was not found. If this view is optional add '@Optional' annotation.");
    fragment.fbgEdit = ((EditText)fbgView);
    View choView = finder.findById(source, R.id.et_htrack_cho);
    if (choView == null)
      throw new IllegalStateException("Required view with id '2131230993' for field 'et_Cho' was not found. If this view is optional add '@Optional' annotation.");
    fragment.choEdit = ((EditText)choView);
    View diaView = finder.findById(source, R.id.et_htrack_dp);
    if (diaView == null)
      throw new IllegalStateException("Required view with id '2131230991' for field 'et_Dia' was not found. If this view is optional add '@Optional' annotation.");
    fragment.diaEdit = ((EditText)diaView);
    View hbaView = finder.findById(source, R.id.et_htrack_hba1c);
    if (hbaView == null)
      throw new IllegalStateException("Required view with id '2131230989' for field 'et_Hba' was not found. If this view is optional add '@Optional' annotation.");
    fragment.hba1cEdit = ((EditText)hbaView);
    View hdlcView = finder.findById(source, R.id.et_htrack_hdlc);
    if (hdlcView == null)
      throw new IllegalStateException("Required view with id '2131230994' for field 'et_Hdlc' was not found. If this view is optional add '@Optional' annotation.");
    fragment.hdlcEdit = ((EditText)hdlcView);
    View ldlcView = finder.findById(source, R.id.et_htrack_ldlc);
    if (ldlcView == null)
      throw new IllegalStateException("Required view with id '2131230995' for field 'et_Ldlc' was not found. If this view is optional add '@Optional' annotation.");
    fragment.ldlcEdit = ((EditText)ldlcView);
    View pbgView = finder.findById(source, R.id.et_htrack_pbg);
    if (pbgView == null)
      throw new IllegalStateException("Required view with id '2131230988' for field 'et_Pbg' was not found. If this view is optional add '@Optional' annotation.");
    fragment.pbgEdit = ((EditText)pbgView);
    View sysView = finder.findById(source, R.id.et_htrack_sp);
    if (sysView == null)
      throw new IllegalStateException("Required view with id '2131230990' for field 'et_Sys' was not found. If this view is optional add '@Optional' annotation.");
    fragment.sysEdit = ((EditText)sysView);
    View triView = finder.findById(source, R.id.et_htrack_tri);
    if (triView == null)
      throw new IllegalStateException("Required view with id '2131230992' for field 'et_Tri' was not found. If this view is optional add '@Optional' annotation.");
    fragment.triEdit = ((EditText)triView);
    // The submit button is not kept in a field; only its click listener is installed, which is why
    // reset has nothing to clear for it.
    View submitView = finder.findById(source, R.id.submitBt);
    if (submitView == null)
      throw new IllegalStateException("Required view with id '2131230996' for method 'upLoadHealthy' was not found. If this view is optional add '@Optional' annotation.");
    submitView.setOnClickListener(new UploadClickListener(fragment));
  }

  /**
   * Nulls each field inject assigned, so the fragment drops its view references. Listeners already
   * attached to the views stay on them.
   */
  public static void reset(HealthExamineFragment fragment)
  {
    FakeActionBarFragment$$ViewInjector.reset(fragment);
    fragment.timeButton = null;
    fragment.weightEdit = null;
    fragment.fbgEdit = null;
    fragment.choEdit = null;
    fragment.diaEdit = null;
    fragment.hba1cEdit = null;
    fragment.hdlcEdit = null;
    fragment.ldlcEdit = null;
    fragment.pbgEdit = null;
    fragment.sysEdit = null;
    fragment.triEdit = null;
  }

    /**
     * Holds the fragment strongly for as long as the time button keeps this listener.
     */
    static final class SelectTimeClickListener
      implements View.OnClickListener
    {
      private HealthExamineFragment fragment;

      SelectTimeClickListener(HealthExamineFragment fragment)
      {
        this.fragment = fragment;
      }

      @Override
      public final void onClick(View view)
      {
        this.fragment.selectTime();
      }
    }

    /**
     * Forwards submit taps to upLoadHealthy, which asks for login or confirmation before anything
     * is sent.
     */
    static final class UploadClickListener
      implements View.OnClickListener
    {
      private HealthExamineFragment fragment;

      UploadClickListener(HealthExamineFragment fragment)
      {
        this.fragment = fragment;
      }

      @Override
      public final void onClick(View view)
      {
        this.fragment.upLoadHealthy();
      }
    }
}
