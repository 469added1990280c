/*
 * Binds the views of the first lifestyle screen into DailyLCustomeAty's fields and later clears
 * them. inject looks up twelve ids in source through the supplied finder and throws an
 * IllegalStateException at the first id that is absent; otherwise it casts and stores each view.
 * reset sets the same twelve fields back to null. DailyLCustomeAty reaches this through
 * ButterKnife.inject in onCreate, after setContentView, so every id must exist in the layout set
 * there.
 */
package com.brarenia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;

/**
 * Assigns the target's package-private fields directly, which works only because both classes are
 * in the same package.
 */
public class DailyLCustomeAty$$ViewInjector {
  /**
   * Fills the fields in a fixed order: the back and next controls, then the five tappable rows,
   * then their five value labels. A missing view aborts the call, so fields assigned before it
   * stay set and later ones keep their old values.
   */
  public static void inject(ButterKnife.Finder finder, final DailyLCustomeAty target, Object source) {
    View view;
    // Each lookup reuses the single view variable. The cast that follows assumes the layout
    // element has the matching widget type; if it does not, a ClassCastException is thrown instead
    // of the IllegalStateException.
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230942' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backView = (ImageView) view;
    view = finder.findById(source, R.id.next);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231399' for field 'next' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nextButton = (Button) view;
    view = finder.findById(source, R.id.body_excise_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231387' for field 'exciseRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.exciseLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_fruit_eat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231389' for field 'fruitRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fruitLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_vegetable_eat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231391' for field 'vegRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.vegLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_drink_eat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231394' for field 'drinkRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.drinkLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_smoke);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231397' for field 'smokeRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.smokeLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.excise_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231388' for field 'exciseTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.exciseText = (TextView) view;
    view = finder.findById(source, R.id.fruit_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231390' for field 'fruitTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fruitText = (TextView) view;
    view = finder.findById(source, R.id.vegetable);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231393' for field 'vegTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.vegText = (TextView) view;
    view = finder.findById(source, R.id.drink_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231396' for field 'drinkTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.drinkText = (TextView) view;
    view = finder.findById(source, R.id.smoke_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231398' for field 'smokeTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.smokeText = (TextView) view;
  }

  /**
   * Drops every reference inject set, in the same order. After this, any use of these fields
   * throws a NullPointerException until inject runs again.
   */
  public static void reset(DailyLCustomeAty target) {
    target.backView = null;
    target.nextButton = null;
    target.exciseLayout = null;
    target.fruitLayout = null;
    target.vegLayout = null;
    target.drinkLayout = null;
    target.smokeLayout = null;
    target.exciseText = null;
    target.fruitText = null;
    target.vegText = null;
    target.drinkText = null;
    target.smokeText = null;
  }
}
