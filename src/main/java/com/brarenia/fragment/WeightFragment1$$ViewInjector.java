/*
 * Binds the views of WeightFragment1's layout to its fields, and clears those fields again. inject
 * first lets FakeActionBarFragment$$ViewInjector bind the inherited fields. It then looks up each
 * id in source through the ButterKnife Finder and casts the view to the field's type. It throws
 * IllegalStateException at the first id it cannot find. reset mirrors this: it clears the
 * inherited fields, then sets every field bound here to null. Every binding here is required, so a
 * layout without one of these ids fails at inject rather than later with a null field.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class WeightFragment1$$ViewInjector {
  /**
   * target is the fragment and source is what the finder searches. Fields are set in lookup order,
   * so a missing view stops the method with the earlier fields already set and the later ones
   * untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.brarenia.fragment.WeightFragment1 target, Object source) {
    // Inherited bindings come first, so a failure there leaves none of this class's fields set.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // One local is reused for every lookup. Each result is checked for null before the cast, so a
    // null never reaches a field.
    view = finder.findById(source, R.id.circle);
    if (view == null) {
      // The id digits and the field name in this message are literal text, not read from
      // R.id.circle or from the field assigned below; the same holds for every message in this
      // method.
      throw new IllegalStateException("Required view with id '" +
          "2131233033" + "' for field 'mViewBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view with this id is not a CaloriesRing7; each
    // cast below has the same rule for its own type.
    target.caloriesRing = (com.brarenia.view.CaloriesRing7) view;
    view = finder.findById(source, R.id.bmiTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131231743" + "' for field 'mYouBiaoIv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bmiText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.chang);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131233144" + "' for field 'changeImg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.changeImage = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.bmi_juice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131232442" + "' for field 'bmi_juice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bmiJuiceText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weight_juice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131232443" + "' for field 'weight_juice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightJuiceText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.before_Lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131231607" + "' for field 'before_lin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.beforeLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131230819" + "' for field 'icon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.iconLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.commite);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131231606" + "' for field 'commiteBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // commitButton, startButton and againButton get their click listeners in
    // WeightFragment1.onActivityCreated, so they must be bound before that runs.
    target.commitButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.start_check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131231609" + "' for field 'startBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.startButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.check_again);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131231605" + "' for field 'againBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.againButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.after_Lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131232441" + "' for field 'after_lin' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Unlike the other layouts bound here, after_Lin must be a RelativeLayout for this cast to
    // succeed.
    target.afterLayout = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.lastWeightTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131232075" + "' for field 'mLastWeightTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lastWeightText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weightTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131231312" + "' for field 'mWeightTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weightVariationTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131233145" + "' for field 'mWeightVariationTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightVariationText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.bodyFatTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131231741" + "' for field 'mBodyFatTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bodyFatText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.visceralFatTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131233146" + "' for field 'mVisceralFatTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.visceralFatText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.id_weight1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131233143" + "' for field 'id_weight' was not found. If this view is optional add '@Optional' annotation.");
    }
    // weightLayout holds the weight-change row that WeightFragment1$MyHandler shows after a
    // measurement when an earlier weight exists.
    target.weightLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.boneTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131232062" + "' for field 'mBoneTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.boneText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.bodyWaterTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131232061" + "' for field 'mBodyWaterTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bodyWaterText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.muscleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131233147" + "' for field 'mMuscleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.muscleText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.pb_weight);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131231608" + "' for field 'pb' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The progress bar is shown and hidden by the status codes in WeightFragment1$MyHandler.
    target.progressBar = (android.widget.ProgressBar) view;
    view = finder.findById(source, R.id.messageTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131231098" + "' for field 'mMessageTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    // messageText is the status line that WeightFragment1$MyHandler rewrites for most of its
    // codes.
    target.messageText = (android.widget.TextView) view;
  }

  /**
   * After this, every field bound by inject is null, so any handler or thread that still calls
   * setText or setVisibility on them throws NullPointerException until inject runs again.
   */
  public static void reset(com.brarenia.fragment.WeightFragment1 target) {
    // Inherited fields are cleared first, in the same order inject binds them.
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.caloriesRing = null;
    target.bmiText = null;
    target.changeImage = null;
    target.bmiJuiceText = null;
    target.weightJuiceText = null;
    target.beforeLayout = null;
    target.iconLayout = null;
    target.commitButton = null;
    target.startButton = null;
    target.againButton = null;
    target.afterLayout = null;
    target.lastWeightText = null;
    target.weightText = null;
    target.weightVariationText = null;
    target.bodyFatText = null;
    target.visceralFatText = null;
    target.weightLayout = null;
    target.boneText = null;
    target.bodyWaterText = null;
    target.muscleText = null;
    target.progressBar = null;
    target.messageText = null;
  }
}
