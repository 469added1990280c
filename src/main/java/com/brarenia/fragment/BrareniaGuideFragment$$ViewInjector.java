/*
 * Binds the guide screen's views into BrareniaGuideFragment fields through ButterKnife's Finder,
 * and clears them again. inject first runs the FakeActionBarFragment injector for the inherited
 * action-bar views. It then looks up thirty ids in a fixed order, failing fast on the first one
 * not found, and casts each found view to the field's declared type. reset mirrors this by
 * clearing the inherited bindings and then nulling the same thirty fields, so both methods must
 * change together whenever a field is added or removed.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.CustomLinearLayout;
import com.brarenia.view.PlateView;

/**
 * Holds only static methods and no state, so one class serves every BrareniaGuideFragment instance
 * and each call works only on the target passed in.
 */
public class BrareniaGuideFragment$$ViewInjector {
  /**
   * source is whatever the finder can search, such as a view or an activity, and finder.findById
   * resolves ids within it. target's fields are written directly from this class, so none of them
   * can be private.
   */
  public static void inject(Finder finder, final BrareniaGuideFragment target, Object source) {
    // Runs first, so a missing action-bar view throws before any guide field is touched, and the
    // inherited fields are already set if a guide lookup fails later.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    // One local is reused for every lookup, and each result is checked and cast before the next
    // findById overwrites it.
    View view;
    view = finder.findById(source, R.id.guide_dairyText);
    // Every id is required: a null result throws IllegalStateException naming the id and field.
    // Fields bound earlier in this method stay assigned, and later ones are left as they were.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_dairyText + "' for field 'dairyText' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is checked only at runtime, so if the id names a view that is not a TextView,
    // ClassCastException is thrown instead of the not-found error.
    target.dairyText = (TextView) view;
    view = finder.findById(source, R.id.guide_plateView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_plateView + "' for field 'plateView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // plateView and adviceList are the only fields cast to custom view types, PlateView here and
    // CustomLinearLayout at the end; all other fields are TextViews.
    target.plateView = (PlateView) view;
    view = finder.findById(source, R.id.guide_stageText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_stageText + "' for field 'stageText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stageText = (TextView) view;
    view = finder.findById(source, R.id.guide_sugarPerDayText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_sugarPerDayText + "' for field 'sugarPerDayText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sugarPerDayText = (TextView) view;
    view = finder.findById(source, R.id.guide_sugarEatenText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_sugarEatenText + "' for field 'sugarEatenText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sugarEatenText = (TextView) view;
    // emptyView is bound as a TextView like the rest, so its view in the layout must be a TextView
    // or a subclass of it.
    view = finder.findById(source, R.id.guide_emptyView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_emptyView + "' for field 'emptyView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emptyView = (TextView) view;
    // The remaining lookups follow the same sequence as reset, which nulls the fields in the order
    // they are bound here.
    view = finder.findById(source, R.id.guide_activityLifeText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_activityLifeText + "' for field 'activityLifeText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.activityLifeText = (TextView) view;
    view = finder.findById(source, R.id.guide_aerobicText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_aerobicText + "' for field 'aerobicText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.aerobicText = (TextView) view;
    view = finder.findById(source, R.id.guide_muscleText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_muscleText + "' for field 'muscleText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.muscleText = (TextView) view;
    view = finder.findById(source, R.id.guide_boneText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_boneText + "' for field 'boneText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.boneText = (TextView) view;
    view = finder.findById(source, R.id.guide_totalActivityText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_totalActivityText + "' for field 'totalActivityText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.totalActivityText = (TextView) view;
    view = finder.findById(source, R.id.guide_activityLevelText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_activityLevelText + "' for field 'activityLevelText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.activityLevelText = (TextView) view;
    // Each binding repeats the same three steps with a different id, field and message. Adding a
    // field means adding a lookup here and a matching null assignment in reset.
    view = finder.findById(source, R.id.guide_calorieText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_calorieText + "' for field 'calorieText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.calorieText = (TextView) view;
    view = finder.findById(source, R.id.guide_weightLossText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_weightLossText + "' for field 'weightLossText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightLossText = (TextView) view;
    view = finder.findById(source, R.id.guide_fatText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_fatText + "' for field 'fatText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fatText = (TextView) view;
    view = finder.findById(source, R.id.guide_oilText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_oilText + "' for field 'oilText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.oilText = (TextView) view;
    view = finder.findById(source, R.id.guide_stapleText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_stapleText + "' for field 'stapleText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stapleText = (TextView) view;
    view = finder.findById(source, R.id.guide_meatText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_meatText + "' for field 'meatText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.meatText = (TextView) view;
    view = finder.findById(source, R.id.guide_fruitText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_fruitText + "' for field 'fruitText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fruitText = (TextView) view;
    view = finder.findById(source, R.id.guide_vegetableText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_vegetableText + "' for field 'vegetableText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.vegetableText = (TextView) view;
    view = finder.findById(source, R.id.guide_nutText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_nutText + "' for field 'nutText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nutText = (TextView) view;
    view = finder.findById(source, R.id.guide_milkText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_milkText + "' for field 'milkText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.milkText = (TextView) view;
    // The lookups run one after another, so a missing grain id leaves grainText, tuberText,
    // legumeText and every later field, adviceList included, holding whatever value they had
    // before inject.
    view = finder.findById(source, R.id.guide_grainText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_grainText + "' for field 'grainText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.grainText = (TextView) view;
    view = finder.findById(source, R.id.guide_tuberText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_tuberText + "' for field 'tuberText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tuberText = (TextView) view;
    view = finder.findById(source, R.id.guide_legumeText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_legumeText + "' for field 'legumeText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.legumeText = (TextView) view;
    view = finder.findById(source, R.id.guide_darkGreenText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_darkGreenText + "' for field 'darkGreenText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.darkGreenText = (TextView) view;
    view = finder.findById(source, R.id.guide_orangeText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_orangeText + "' for field 'orangeText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.orangeText = (TextView) view;
    view = finder.findById(source, R.id.guide_fungiVeggiesText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_fungiVeggiesText + "' for field 'fungiVeggiesText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fungiVeggiesText = (TextView) view;
    view = finder.findById(source, R.id.guide_otherVeggiesText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_otherVeggiesText + "' for field 'otherVeggiesText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.otherVeggiesText = (TextView) view;
    // This is the last lookup. Reaching the assignment below means all thirty ids were found and
    // the target is fully bound.
    view = finder.findById(source, R.id.guide_adviceList);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guide_adviceList + "' for field 'adviceList' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A wrong class for this id fails with ClassCastException here, after every other field is
    // already set.
    target.adviceList = (CustomLinearLayout) view;
  }

  /**
   * Clears the bindings so the fragment no longer holds references to its views. After this, any
   * read of these fields yields null until inject runs again.
   */
  public static void reset(BrareniaGuideFragment target) {
    // Clears the inherited action-bar fields first, in the same order that inject binds them.
    FakeActionBarFragment$$ViewInjector.reset(target);
    // Fields are nulled in the same order inject assigns them, which makes a missing pair easy to
    // spot when comparing the two methods.
    target.dairyText = null;
    target.plateView = null;
    target.stageText = null;
    target.sugarPerDayText = null;
    target.sugarEatenText = null;
    target.emptyView = null;
    target.activityLifeText = null;
    target.aerobicText = null;
    target.muscleText = null;
    target.boneText = null;
    target.totalActivityText = null;
    target.activityLevelText = null;
    target.calorieText = null;
    target.weightLossText = null;
    target.fatText = null;
    target.oilText = null;
    target.stapleText = null;
    target.meatText = null;
    target.fruitText = null;
    target.vegetableText = null;
    target.nutText = null;
    target.milkText = null;
    target.grainText = null;
    target.tuberText = null;
    target.legumeText = null;
    target.darkGreenText = null;
    target.orangeText = null;
    target.fungiVeggiesText = null;
    target.otherVeggiesText = null;
    // adviceList is cleared last, as it is bound last. No view is looked up here, so reset cannot
    // fail on a missing id.
    target.adviceList = null;
  }
}
