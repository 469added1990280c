/*
 * Binds the eleven monitor views of a MonitorFragment layout to its fields, after the
 * FakeActionBarFragment injector has bound the inherited ones. Each id is looked up through the
 * Finder, and the first missing one aborts with IllegalStateException naming its field. Each found
 * view is then cast to CaloriesRing or TextView. Only the weight text gets a click listener, which
 * opens the fragment class chosen by Utils.findWeightFragment. reset undoes the binding by running
 * the parent reset and setting every field back to null.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.CaloriesRing;
import com.brarenia.util.Utils;

/**
 * A {@linkplain butterknife.ButterKnife view injector} for {@link MonitorFragment} and its subclasses.
 */
public class MonitorFragment$$ViewInjector {
  /**
   * All lookups go to source, so it must already hold the inflated fragment_monitor views; a
   * failure partway leaves the earlier fields set.
   */
  public static void inject(Finder finder, final MonitorFragment target, Object source) {
    // Inherited views are bound first, so their absence is reported before any monitor field
    // changes.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.caloriesRing);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231738" + "' for field 'caloriesRing' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast fails with ClassCastException if the id maps to another view class.
    target.caloriesRing = (CaloriesRing) view;
    view = finder.findById(source, R.id.stepsTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231718" + "' for field 'stepsTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stepsTv = (TextView) view;
    view = finder.findById(source, R.id.bloodFatTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231745" + "' for field 'bloodFatTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodFatTv = (TextView) view;
    view = finder.findById(source, R.id.weightTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231312" + "' for field 'weightTv' and method 'startWeight' was not found. If this view is optional add '@Optional' annotation.");
    }
    // weightTv is the only view in this injector that is both bound to a field and given a click
    // listener.
    target.weightTv = (TextView) view;
    view.setOnClickListener(new com.brarenia.fragment.MonitorFragment$$ViewInjector.WeightClickListener(target));
    view = finder.findById(source, R.id.weightJudgeTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231740" + "' for field 'weightJudgeTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightJudgeTv = (TextView) view;
    view = finder.findById(source, R.id.bodyFatTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231741" + "' for field 'bodyFatTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bodyFatTv = (TextView) view;
    view = finder.findById(source, R.id.bodyFatJudgeTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231742" + "' for field 'bodyFatJudgeTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bodyFatJudgeTv = (TextView) view;
    view = finder.findById(source, R.id.bmiTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231743" + "' for field 'bmiTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bmiTv = (TextView) view;
    view = finder.findById(source, R.id.bmiJudgeTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231744" + "' for field 'bmiJudgeTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bmiJudgeTv = (TextView) view;
    view = finder.findById(source, R.id.bloodSugarTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231746" + "' for field 'bloodSugarTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodSugarTv = (TextView) view;
    view = finder.findById(source, R.id.bloodPressureTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231747" + "' for field 'bloodPressureTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodPressureTv = (TextView) view;
  }

  /**
   * Call this when the views go away so the fragment drops its references; the weight listener
   * stays on its view.
   */
  public static void reset(MonitorFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.caloriesRing = null;
    target.stepsTv = null;
    target.bloodFatTv = null;
    target.weightTv = null;
    target.weightJudgeTv = null;
    target.bodyFatTv = null;
    target.bodyFatJudgeTv = null;
    target.bmiTv = null;
    target.bmiJudgeTv = null;
    target.bloodSugarTv = null;
    target.bloodPressureTv = null;
  }

    /**
     * Holds the fragment from inject, so a click can reach it later without the view.
     */
    static final class WeightClickListener implements View.OnClickListener {
      private MonitorFragment fragment;

      WeightClickListener(MonitorFragment fragment) {
        this.fragment = fragment;
      }

      @Override
      public final void onClick(View view) {
      // getActivity is read at click time, so Utils.findWeightFragment chooses the fragment class
      // for whatever activity is attached at that moment, and showFragmentByClass displays it.
      fragment.showFragmentByClass(Utils.findWeightFragment(fragment.getActivity()));
      }
    }
}
