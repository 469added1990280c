/*
 * Copies twelve views from a layout source into the widget fields of an InitFoodFlavor1 activity,
 * and clears those fields again. inject finds each id through the ButterKnife finder and casts the
 * view to the field's widget type. If any lookup returns null, it throws IllegalStateException.
 * reset sets the same twelve fields to null. inject works only once the layout holding these ids
 * is on the source, which is why the activity calls ButterKnife.inject right after setContentView.
 */
package com.brarenia.init;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.brarenia.diabetes.R;

public class InitFoodFlavor1$$ViewInjector {
  /**
   * Lookups run in a fixed order and stop at the first missing id. Fields assigned before that
   * point stay set, and later ones keep their old values. A view of the wrong widget type fails at
   * the cast with ClassCastException, not with the IllegalStateException below.
   */
  public static void inject(ButterKnife.Finder finder, final com.brarenia.init.InitFoodFlavor1 target, Object source) {
    // One local is reused for every lookup. Each result is checked and stored before the next
    // findById call replaces it.
    View view;
    view = finder.findById(source, R.id.next);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231399' for field 'nextBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nextButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230942' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backImage = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.food_taste);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232166' for field 'tasteRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tasteLayout = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.food_flavor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232169' for field 'flavorRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.flavorLayout = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.food_flavor_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232171' for field 'flavorTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.flavorText = (TextView) view;
    view = finder.findById(source, R.id.food_taste_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232168' for field 'easteTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tasteText = (TextView) view;
    view = finder.findById(source, R.id.food_prefer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232172' for field 'preferRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.preferLayout = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.food_dislike);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232178' for field 'dislikeRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dislikeLayout = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.food_irrit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232175' for field 'irritRel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.irritLayout = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.food_prefer_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232174' for field 'food_prefer_tv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.preferText = (TextView) view;
    view = finder.findById(source, R.id.food_irrit_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232177' for field 'food_irrit_tv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.irritText = (TextView) view;
    view = finder.findById(source, R.id.food_dislike_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232180' for field 'food_dislike_tv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dislikeText = (TextView) view;
  }

  /**
   * Drops every view reference that inject stored. After this, any code on the target that touches
   * these fields, such as the click handlers or response handlers, would hit null.
   */
  public static void reset(com.brarenia.init.InitFoodFlavor1 target) {
    target.nextButton = null;
    target.backImage = null;
    target.tasteLayout = null;
    target.flavorLayout = null;
    target.flavorText = null;
    target.tasteText = null;
    target.preferLayout = null;
    target.dislikeLayout = null;
    target.irritLayout = null;
    target.preferText = null;
    target.irritText = null;
    target.dislikeText = null;
  }
}
