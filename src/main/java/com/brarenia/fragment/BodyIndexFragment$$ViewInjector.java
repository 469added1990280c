/*
 * Binds each view field of a BodyIndexFragment to a view found in a source object through a
 * ButterKnife Finder, and clears those bindings again. inject lets
 * FakeActionBarFragment$$ViewInjector bind the inherited fields first. It then looks up each id in
 * turn and stops with an IllegalStateException at the first id that is not found. Otherwise it
 * casts the view to the field's type and assigns it. reset follows the same order, parent first,
 * then sets back to null every field that inject assigned.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.OnIndexBarGraph;
import com.brarenia.view.TwoIndexBarGraph;

public class BodyIndexFragment$$ViewInjector {
  /**
   * The fields are filled one by one in declaration order. If a lookup fails partway, the fields
   * assigned before it keep their views and the later ones stay unset.
   */
  public static void inject(Finder finder, BodyIndexFragment target, Object source) {
    // The parent binding runs before any lookup here. If a parent view is missing, that exception
    // stops injection before any of this class's fields are touched.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    // One variable is reused for every lookup. Each result is checked for null before it is cast,
    // so a null view never reaches a field.
    View view;
    view = finder.findById(source, R.id.estimate_bmi);
    // A missing view throws rather than leaving the field null. The message carries the numeric id
    // and the field name so the failing binding can be found in the layout.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231003' for field 'bmiTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast relies on the layout. If the view at this id is not a TextView, a
    // ClassCastException is thrown instead of the IllegalStateException above.
    target.bmiTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.estimate_weight_num);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231001' for field 'Weightscore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.Weightscore = (android.widget.TextView) view;
    view = finder.findById(source, R.id.estimate_weight_desc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231005' for field 'Weightdesc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.Weightdesc = (android.widget.TextView) view;
    view = finder.findById(source, R.id.estimate_weight_size);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231000' for field 'WeightSize' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.WeightSize = (android.widget.TextView) view;
    view = finder.findById(source, R.id.estimate_rat1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231010' for field 'rate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rate = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weight_history);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231004' for field 'weightHis' was not found. If this view is optional add '@Optional' annotation.");
    }
    // weightHis and xuezhiHis are cast to OnIndexBarGraph, and sugerHis and bloodHis to
    // TwoIndexBarGraph. The view declared at each of these ids must be of that class, or the cast
    // fails.
    target.weightHis = (OnIndexBarGraph) view;
    view = finder.findById(source, R.id.suger_history);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231020' for field 'sugerHis' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sugerHis = (TwoIndexBarGraph) view;
    view = finder.findById(source, R.id.xz_index);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231032' for field 'xuezhiHis' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.xuezhiHis = (OnIndexBarGraph) view;
    view = finder.findById(source, R.id.blood_history);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231011' for field 'bloodHis' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodHis = (TwoIndexBarGraph) view;
    view = finder.findById(source, R.id.estimate_suger_before);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231019' for field 'Weight_xt_kong' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.Weight_xt_kong = (android.widget.TextView) view;
    view = finder.findById(source, R.id.estimate_suger_after);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231015' for field 'Weight_xt_after' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.Weight_xt_after = (android.widget.TextView) view;
    view = finder.findById(source, R.id.estimate_suger_desc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231021' for field 'Weight_xt_result' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.Weight_xt_result = (android.widget.TextView) view;
    view = finder.findById(source, R.id.estimate_fat_juice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231023' for field 'Juice_xz' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.Juice_xz = (android.widget.TextView) view;
    view = finder.findById(source, R.id.estimate_fat_desc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231033' for field 'desc_xz' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.desc_xz = (android.widget.TextView) view;
    view = finder.findById(source, R.id.estimate_gysz_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231025' for field 'Weight_xz_gysz' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.Weight_xz_gysz = (android.widget.TextView) view;
    view = finder.findById(source, R.id.estimate_dgc_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231027' for field 'Weight_xz_dgc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.Weight_xz_dgc = (android.widget.TextView) view;
    view = finder.findById(source, R.id.estimate_gmdzdb_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231029' for field 'Weight_xz_gmd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.Weight_xz_gmd = (android.widget.TextView) view;
    view = finder.findById(source, R.id.estimate_dmdzdb_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231031' for field 'Weight_xz_dmd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.Weight_xz_dmd = (android.widget.TextView) view;
    view = finder.findById(source, R.id.estimate_presure_num);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231008' for field 'Weightblood' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.Weightblood = (android.widget.TextView) view;
    view = finder.findById(source, R.id.estimate_presure_desc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231012' for field 'Weightblood_des' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.Weightblood_des = (android.widget.TextView) view;
    view = finder.findById(source, R.id.heart_rank);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231007' for field 'hRank' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hRank = (android.widget.TextView) view;
  }

  /**
   * Undoes inject field by field. Any later code in the fragment that reads these fields, such as
   * showAssess, would throw NullPointerException, so it must not run after reset.
   */
  public static void reset(BodyIndexFragment target) {
    // The parent's fields are cleared first, matching the order in which inject bound them.
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.bmiTv = null;
    target.Weightscore = null;
    target.Weightdesc = null;
    target.WeightSize = null;
    target.rate = null;
    target.weightHis = null;
    target.sugerHis = null;
    target.xuezhiHis = null;
    target.bloodHis = null;
    target.Weight_xt_kong = null;
    target.Weight_xt_after = null;
    target.Weight_xt_result = null;
    target.Juice_xz = null;
    target.desc_xz = null;
    target.Weight_xz_gysz = null;
    target.Weight_xz_dgc = null;
    target.Weight_xz_gmd = null;
    target.Weight_xz_dmd = null;
    target.Weightblood = null;
    target.Weightblood_des = null;
    target.hRank = null;
  }
}
