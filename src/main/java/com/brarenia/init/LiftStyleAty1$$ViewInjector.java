/*
 * Binds the lifestyle screen's widgets to LiftStyleAty1's fields. inject looks up each id in the
 * given source through ButterKnife's Finder, casts the view to the field's widget type and assigns
 * it. reset sets the same twelve fields back to null. The activity starts inject by calling
 * ButterKnife.inject(this) right after setContentView, so every id must already exist in the
 * lifestyle1 layout. Lookups run in a fixed order, and the first missing view throws: fields bound
 * before it stay set and the rest stay null.
 */
package com.brarenia.init;

import android.view.View;

import butterknife.ButterKnife;
import com.brarenia.diabetes.R;

public class LiftStyleAty1$$ViewInjector {
  /**
   * The Finder searches source, which is the activity itself when ButterKnife.inject(this) is
   * used. A single reused view variable carries each lookup result to its null check and cast.
   */
  public static void inject(ButterKnife.Finder finder, final LiftStyleAty1 target, Object source) {
    View view;
    view = finder.findById(source, R.id.next);
    // A null lookup means the id is absent from the inflated layout. Throwing here stops the
    // screen before onCreate attaches click listeners to widgets that do not exist.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231399' for field 'nextBt' was not found. If this view is " +
          "optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout declares this id with a different widget
    // class, so each field type and the layout must agree.
    target.nextBt = (android.widget.Button) view;
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230942' for field 'back' was not found. If this view is " +
          "optional add '@Optional' annotation.");
    }
    target.backIv = (android.widget.ImageView) view;
    // The five RelativeLayout rows are the tappable question rows; onCreate registers the activity
    // as the click listener of each one.
    view = finder.findById(source, R.id.body_sleep_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231400' for field 'sleepRel' was not found. If this view is " +
          "optional add '@Optional' annotation.");
    }
    target.sleepRel = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.body_check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231406' for field 'checkRel' was not found. If this view is " +
          "optional add '@Optional' annotation.");
    }
    target.checkRel = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.body_presure_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231402' for field 'presureRel' was not found. If this view is " +
          "optional add '@Optional' annotation.");
    }
    target.presureRel = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.body_frustration);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231404' for field 'frustrationRel' was not found. If this view is " +
          "optional add '@Optional' annotation.");
    }
    target.frustrationRel = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.body_support);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231408' for field 'supportRel' was not found. If this view is " +
          "optional add '@Optional' annotation.");
    }
    target.supportRel = (android.widget.RelativeLayout) view;
    // The five TextViews show the chosen answer for each row. When the next button is pressed,
    // their text is read back and saved.
    view = finder.findById(source, R.id.sleep_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231401' for field 'sleepTv' was not found. If this view is " +
          "optional add '@Optional' annotation.");
    }
    target.sleepTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.pre_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231403' for field 'preTv' was not found. If this view is " +
          "optional add '@Optional' annotation.");
    }
    target.preTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.fru_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231405' for field 'fruTv' was not found. If this view is " +
          "optional add '@Optional' annotation.");
    }
    target.fruTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.check_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231986' for field 'checkTv' was not found. If this view is " +
          "optional add '@Optional' annotation.");
    }
    target.checkTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.sup_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231409' for field 'supTv' was not found. If this view is " +
          "optional add '@Optional' annotation.");
    }
    target.supTv = (android.widget.TextView) view;
  }

  /**
   * Clears every reference inject assigned, so the activity no longer holds the views.
   */
  public static void reset(LiftStyleAty1 target) {
    target.nextBt = null;
    target.backIv = null;
    target.sleepRel = null;
    target.checkRel = null;
    target.presureRel = null;
    target.frustrationRel = null;
    target.supportRel = null;
    target.sleepTv = null;
    target.preTv = null;
    target.fruTv = null;
    target.checkTv = null;
    target.supTv = null;
  }
}
