/*
 * Binds the views that HealthIndexFragment reads and writes to its fields, and clears them again.
 * inject first lets FakeActionBarFragment$$ViewInjector bind the inherited action-bar views. It
 * then looks up ten RelativeLayout rows and eleven TextViews by resource id through the
 * ButterKnife Finder, and stops with an IllegalStateException at the first id that is absent.
 * reset clears the same fields in the same parent-first order, so both methods must list the same
 * fields whenever the layout changes.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

/**
 * Holds only static methods. The fragment's fields have no access modifier, so these methods,
 * being in the same package, can assign them directly.
 */
public class HealthIndexFragment$$ViewInjector {
  /**
   * source is the object the finder searches, and target is the fragment that receives the views.
   * Fields are assigned one at a time, so an exception part-way through leaves the earlier fields
   * bound and the later ones untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.brarenia.fragment.HealthIndexFragment target, Object source) {
    // Parent bindings come first, so a failure there stops before any of this fragment's own
    // fields are set.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    // Reused for every lookup; it only carries one result from findById to the cast below it.
    View view;
    view = finder.findById(source, R.id.body_excise_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231387' for field 'exciseRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout puts a different view type under this id.
    // The null check above does not cover that case.
    target.exciseRel = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_sleep_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231400' for field 'sleepRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sleepRel = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_fruit_eat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231389' for field 'fruitRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fruitRel = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_vegetable_eat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231391' for field 'vegRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.vegRel = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231406' for field 'checkRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkRel = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_drink_eat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231394' for field 'drinkRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.drinkRel = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_presure_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231402' for field 'presureRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.presureRel = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_frustration);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231404' for field 'frustrationRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.frustrationRel = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_support);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231408' for field 'supportRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.supportRel = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_smoke);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231397' for field 'smokeRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.smokeRel = (RelativeLayout) view;
    // This is R.id.check, not R.id.body_check. This TextView is the score display, while
    // body_check is the clickable row bound to checkRel above.
    view = finder.findById(source, R.id.check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231981' for field 'checks' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checks = (TextView) view;
    view = finder.findById(source, R.id.excise_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231388' for field 'exciseTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.exciseTv = (TextView) view;
    view = finder.findById(source, R.id.sleep_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231401' for field 'sleepTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sleepTv = (TextView) view;
    view = finder.findById(source, R.id.fruit_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231390' for field 'fruitTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fruitTv = (TextView) view;
    // Field names and id names do not always share a stem. vegTv is bound to R.id.vegetable, and
    // preTv, fruTv and supTv to pre_tv, fru_tv and sup_tv.
    view = finder.findById(source, R.id.vegetable);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231393' for field 'vegTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.vegTv = (TextView) view;
    view = finder.findById(source, R.id.drink_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231396' for field 'drinkTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.drinkTv = (TextView) view;
    view = finder.findById(source, R.id.pre_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231403' for field 'preTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.preTv = (TextView) view;
    view = finder.findById(source, R.id.fru_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231405' for field 'fruTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fruTv = (TextView) view;
    view = finder.findById(source, R.id.check_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231986' for field 'checkTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkTv = (TextView) view;
    view = finder.findById(source, R.id.sup_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231409' for field 'supTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.supTv = (TextView) view;
    view = finder.findById(source, R.id.smoke_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231398' for field 'smokeTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.smokeTv = (TextView) view;
  }

  /**
   * Clears every field that inject set, parent first. Using a view field after reset and before
   * the next inject throws NullPointerException.
   */
  public static void reset(com.brarenia.fragment.HealthIndexFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.exciseRel = null;
    target.sleepRel = null;
    target.fruitRel = null;
    target.vegRel = null;
    target.checkRel = null;
    target.drinkRel = null;
    target.presureRel = null;
    target.frustrationRel = null;
    target.supportRel = null;
    target.smokeRel = null;
    target.checks = null;
    target.exciseTv = null;
    target.sleepTv = null;
    target.fruitTv = null;
    target.vegTv = null;
    target.drinkTv = null;
    target.preTv = null;
    target.fruTv = null;
    target.checkTv = null;
    target.supTv = null;
    target.smokeTv = null;
  }
}
