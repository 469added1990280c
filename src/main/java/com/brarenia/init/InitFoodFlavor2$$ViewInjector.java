/*
 * Binds the back and sure labels, the food list container and the select-all checkbox of
 * InitFoodFlavor2, throwing IllegalStateException at the first missing id; reset nulls all four
 * fields.
 */
package com.brarenia.init;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class InitFoodFlavor2$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.init.InitFoodFlavor2 target, Object source) {
    View view;
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230942' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backText = (android.widget.TextView) view;

    view = finder.findById(source, R.id.sure);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232181' for field 'sure' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sureText = (android.widget.TextView) view;

    view = finder.findById(source, R.id.food_lv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232183' for field 'foodLv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.foodList = (com.brarenia.view.CustomLinearLayout) view;

    // check_icon is also the checkbox id inside each diabetes_item row. The activity runs this
    // injection before it sets the adapter, so the lookup reaches the layout's own select-all box
    // rather than a row's.
    view = finder.findById(source, R.id.check_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231447' for field 'checkAll' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkAll = (android.widget.CheckBox) view;

  }

  public static void reset(com.brarenia.init.InitFoodFlavor2 target) {
    target.backText = null;
    target.sureText = null;
    target.foodList = null;
    target.checkAll = null;
  }
}
