/*
 * Binds the twelve views that LiftStyleAty uses to its fields by looking each id up through the
 * ButterKnife Finder, and can clear those fields again. Each lookup is followed by a null check
 * that throws IllegalStateException, so a layout that lacks any of these ids fails at once instead
 * of leaving a null field that would break later in onCreate or onClick. LiftStyleAty.onCreate
 * calls ButterKnife.inject only after setContentView, which is the order these lookups need. reset
 * undoes inject by nulling the same twelve fields.
 */
package com.brarenia.init;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class LiftStyleAty$$ViewInjector {
  /**
   * source is the object searched for the ids, and the finder decides how that search is done. A
   * single local view is reused for every lookup and is cast to the field's declared type right
   * after its null check.
   */
  public static void inject(Finder finder, final com.brarenia.init.LiftStyleAty target, Object source) {
    View view;
    view = finder.findById(source, R.id.next);
    if (view == null) {
      // The message names the field and suggests @Optional, the ButterKnife annotation that would
      // allow a missing view instead of throwing here.
      throw new IllegalStateException("Required view with id '2131231399' for field 'nextBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    // If the id resolves to a view of another class, this cast throws ClassCastException; the same
    // holds for each cast below.
    target.nextButton = (Button) view;
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230942' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backButton = (ImageView) view;
    view = finder.findById(source, R.id.body_excise_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231387' for field 'exciseRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The five RelativeLayout rows bound here are the tap targets that LiftStyleAty registers for
    // clicks, one for each lifestyle question.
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
    view = finder.findById(source, R.id.body_smoke);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231397' for field 'smokeRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.smokeLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_drink_eat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231394' for field 'drinkRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.drinkLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.excise_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231388' for field 'exciseTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The five TextViews bound from here on show the label chosen for each row, and LiftStyleAty
    // reads their text when it saves.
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
   * Covers exactly the fields that inject sets, so the target holds no view references afterward;
   * call inject again before using them.
   */
  public static void reset(com.brarenia.init.LiftStyleAty target) {
    target.nextButton = null;
    target.backButton = null;
    target.exciseLayout = null;
    target.fruitLayout = null;
    target.vegLayout = null;
    target.smokeLayout = null;
    target.drinkLayout = null;
    target.exciseText = null;
    target.fruitText = null;
    target.vegText = null;
    target.drinkText = null;
    target.smokeText = null;
  }
}
