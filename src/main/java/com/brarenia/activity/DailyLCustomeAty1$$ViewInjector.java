/*
 * Binds the views of the second lifestyle screen into DailyLCustomeAty1's fields and later clears
 * them. inject looks up twelve ids in source through the finder and throws an
 * IllegalStateException at the first one that is absent; otherwise it casts and stores each view.
 * reset sets the same fields back to null. DailyLCustomeAty1 reaches this through
 * ButterKnife.inject in onCreate, after setContentView, so every id must be present in that
 * layout.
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
 * Assigns the target's package-private fields directly, which works only because both classes
 * share a package.
 */
public class DailyLCustomeAty1$$ViewInjector {
  /**
   * Binds in this order: back, next, the five rows (sleep, pressure, frustration, support, check),
   * then the five labels. The check label comes right after the sleep label, which only decides
   * which exception appears first when several ids are absent.
   */
  public static void inject(ButterKnife.Finder finder, final DailyLCustomeAty1 target, Object source) {
    View view;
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
    // A missing row ends the call here, so later fields keep their previous values. A view of the
    // wrong widget type would instead fail at the cast.
    view = finder.findById(source, R.id.body_sleep_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231400' for field 'sleepRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sleepLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_presure_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231402' for field 'presureRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pressureLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_frustration);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231404' for field 'frustrationRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.frustrationLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_support);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231408' for field 'supportRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.supportLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.body_check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231406' for field 'checkRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.sleep_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231401' for field 'sleepTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sleepText = (TextView) view;
    view = finder.findById(source, R.id.check_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231986' for field 'checkTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkText = (TextView) view;
    view = finder.findById(source, R.id.pre_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231403' for field 'preTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pressureText = (TextView) view;
    view = finder.findById(source, R.id.fru_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231405' for field 'fruTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.frustrationText = (TextView) view;
    view = finder.findById(source, R.id.sup_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231409' for field 'supTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.supportText = (TextView) view;
  }

  /**
   * Clears all twelve references in the order inject set them. The fields must not be used again
   * until another inject.
   */
  public static void reset(DailyLCustomeAty1 target) {
    target.backView = null;
    target.nextButton = null;
    target.sleepLayout = null;
    target.pressureLayout = null;
    target.frustrationLayout = null;
    target.supportLayout = null;
    target.checkLayout = null;
    target.sleepText = null;
    target.checkText = null;
    target.pressureText = null;
    target.frustrationText = null;
    target.supportText = null;
  }
}
