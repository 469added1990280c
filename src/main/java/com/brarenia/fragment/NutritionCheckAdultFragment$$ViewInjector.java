/*
 * Binds six views of a NutritionCheckAdultFragment to its fields using a ButterKnife Finder, and
 * clears those fields again. inject first runs the parent FakeActionBarFragment injector, then
 * looks up each id in turn. It throws as soon as one view is missing. reset mirrors this by
 * clearing the parent's fields and then these six.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class NutritionCheckAdultFragment$$ViewInjector {
  /**
   * The finder searches source, so the same code serves any root it can search. A failure partway
   * leaves earlier fields already assigned.
   */
  public static void inject(Finder finder, final NutritionCheckAdultFragment target, Object source) {
    // Inherited fields are bound first, so a missing parent view stops injection before any field
    // here is set.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.elv_nutritioncheck);
    // All six views are required, so a missing one throws rather than leaving its field null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231771' for field 'expandList' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view of another widget type at this id makes the cast throw ClassCastException.
    target.expandList = (ExpandableListView) view;
    view = finder.findById(source, R.id.bt_last);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231769' for field 'btn_Last' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn_Last = (Button) view;
    view = finder.findById(source, R.id.bt_next);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231770' for field 'btn_Next' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn_Next = (Button) view;
    view = finder.findById(source, R.id.rl_recipecheck_head0);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230970' for field 'll_recipecheck_head0' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast follows the field's declared type, so this id must hold a RelativeLayout.
    target.ll_recipecheck_head0 = (RelativeLayout) view;
    view = finder.findById(source, R.id.elv_livestatuscheck);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231772' for field 'expandListStatus' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.expandListStatus = (ExpandableListView) view;
    view = finder.findById(source, R.id.elv_othercheck);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231773' for field 'expandListOther' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.expandListOther = (ExpandableListView) view;
  }

  public static void reset(NutritionCheckAdultFragment target) {
    // Parent fields are cleared first, in the same order inject set them.
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.expandList = null;
    target.btn_Last = null;
    target.btn_Next = null;
    target.ll_recipecheck_head0 = null;
    target.expandListStatus = null;
    target.expandListOther = null;
  }
}
