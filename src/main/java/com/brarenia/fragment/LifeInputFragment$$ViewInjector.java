/*
 * Binds the fifteen EditText fields of LifeInputFragment from a layout source through a
 * ButterKnife Finder, after the FakeActionBarFragment injector has bound the superclass fields.
 * inject checks each lookup and throws IllegalStateException on the first missing view. Fields
 * assigned before that view stay set, and those after it stay untouched. reset undoes both steps
 * in the same order: superclass first, then every field here set to null.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class LifeInputFragment$$ViewInjector {
  /**
   * Lookups run from uid through fruit and vegetable on to liquor. Only the first missing id is
   * reported, so a layout lacking several views reveals them one per run.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.LifeInputFragment target, Object source) {
    // Runs first so the superclass views are bound before any field here. If it throws, no field
    // of this class is assigned.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // The uid view is required here even though LifeInputFragment's submit takes the uid from
    // appConfig rather than from this field.
    view = finder.findById(source, R.id.uid);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232320" + "' for field 'et_Uid' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is unchecked, so a view of another class at this id throws ClassCastException, not
    // the IllegalStateException above.
    target.uidInput = (EditText) view;
    view = finder.findById(source, R.id.fruit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232321" + "' for field 'et_Fruit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fruitInput = (EditText) view;
    view = finder.findById(source, R.id.vegetable);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231393" + "' for field 'et_Vegetable' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.vegetableInput = (EditText) view;
    view = finder.findById(source, R.id.whole_grain);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232322" + "' for field 'et_Whole_grain' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.wholeGrainInput = (EditText) view;
    view = finder.findById(source, R.id.beverage);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232323" + "' for field 'et_Beverage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.beverageInput = (EditText) view;
    view = finder.findById(source, R.id.legume_nut);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232324" + "' for field 'et_Legume_nut' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.legumeNutInput = (EditText) view;
    view = finder.findById(source, R.id.red_meat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232325" + "' for field 'et_Red_meat' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.redMeatInput = (EditText) view;
    view = finder.findById(source, R.id.tans_fat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232326" + "' for field 'et_Tans_fat' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.transFatInput = (EditText) view;
    view = finder.findById(source, R.id.epa_dha);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232327" + "' for field 'et_Epa_dha' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.epaDhaInput = (EditText) view;
    view = finder.findById(source, R.id.fish);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232328" + "' for field 'et_Fish' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fishInput = (EditText) view;
    view = finder.findById(source, R.id.pufa);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232329" + "' for field 'et_pufa' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pufaInput = (EditText) view;
    view = finder.findById(source, R.id.sodium);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232330" + "' for field 'et_Sodium' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sodiumInput = (EditText) view;
    view = finder.findById(source, R.id.beer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232331" + "' for field 'et_Beer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.beerInput = (EditText) view;
    view = finder.findById(source, R.id.wine);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232332" + "' for field 'et_wine' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.wineInput = (EditText) view;
    view = finder.findById(source, R.id.liquor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232333" + "' for field 'et_Liquor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.liquorInput = (EditText) view;
  }

  /**
   * Nulls all fifteen fields so the fragment keeps no view references. If the done action ran
   * after this, the getText calls would throw NullPointerException.
   */
  public static void reset(LifeInputFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.uidInput = null;
    target.fruitInput = null;
    target.vegetableInput = null;
    target.wholeGrainInput = null;
    target.beverageInput = null;
    target.legumeNutInput = null;
    target.redMeatInput = null;
    target.transFatInput = null;
    target.epaDhaInput = null;
    target.fishInput = null;
    target.pufaInput = null;
    target.sodiumInput = null;
    target.beerInput = null;
    target.wineInput = null;
    target.liquorInput = null;
  }
}
