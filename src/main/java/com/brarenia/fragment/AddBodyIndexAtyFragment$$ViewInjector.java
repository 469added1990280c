/*
 * Binds the seven views that AddBodyIndexAtyFragment uses to its package-private fields, and
 * clears them again. inject first lets the FakeActionBarFragment injector bind the inherited
 * views. It then looks up each id through the finder, checks it and casts it into its field. reset
 * nulls the inherited fields first and then this class's own fields. The fragment's onResume calls
 * methods on every one of these fields, so it needs inject to have finished without an exception.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class AddBodyIndexAtyFragment$$ViewInjector {
  /**
   * Every lookup here is required. A missing id throws IllegalStateException at that step, so
   * fields further down stay unassigned. Each cast assumes the layout declares that id with the
   * matching widget type; any other type fails with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final AddBodyIndexAtyFragment target, Object source) {
    // Inherited views are bound first, so a missing superclass view fails before any field of this
    // class is touched.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.check_suger);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230940' for field 'sugerLin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sugerLin = (LinearLayout) view;
    view = finder.findById(source, R.id.check_presure);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230937' for field 'bloodLin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodLin = (LinearLayout) view;
    view = finder.findById(source, R.id.check_fat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230941' for field 'fatLin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fatLin = (LinearLayout) view;
    view = finder.findById(source, R.id.input_weight);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230938' for field 'inputWeight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.inputWeight = (LinearLayout) view;
    view = finder.findById(source, R.id.input_presure);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230939' for field 'inputPress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.inputPress = (LinearLayout) view;
    view = finder.findById(source, R.id.check_weight);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230936' for field 'weightLin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightLin = (LinearLayout) view;
    // close_btn is the only view here bound as an ImageView, into img; the other six are
    // LinearLayout rows.
    view = finder.findById(source, R.id.close_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230935' for field 'img' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.img = (ImageView) view;
  }

  /**
   * Nulls the superclass fields and then all seven of this class's fields, so the fragment stops
   * holding references to these views.
   */
  public static void reset(AddBodyIndexAtyFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.sugerLin = null;
    target.bloodLin = null;
    target.fatLin = null;
    target.inputWeight = null;
    target.inputPress = null;
    target.weightLin = null;
    target.img = null;
  }
}
