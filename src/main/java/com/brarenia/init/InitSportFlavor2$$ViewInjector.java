/*
 * Binds the five views InitSportFlavor2 needs by looking each id up through ButterKnife's Finder,
 * and reset clears them again. Lookups run in a fixed order, and each field is assigned only after
 * its null check passes. A missing id throws IllegalStateException at once, so fields bound
 * earlier stay set and later ones are left untouched.
 */
package com.brarenia.init;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.view.CustomLinearLayout;
import com.brarenia.diabetes.R;

public class InitSportFlavor2$$ViewInjector {
  /**
   * Each found view is cast to the field's declared type, so a view of another class under that id
   * fails with ClassCastException rather than the message below.
   */
  public static void inject(Finder finder, final InitSportFlavor2 target, Object source) {
    View view;
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131230942 + "' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.back = (TextView) view;
    view = finder.findById(source, R.id.sure);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131232181 + "' for field 'sure' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sure = (TextView) view;
    view = finder.findById(source, R.id.youyang_lv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131232196 + "' for field 'youyangLv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.youyangLv = (CustomLinearLayout) view;
    view = finder.findById(source, R.id.guge_lv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131232198 + "' for field 'gugeLv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gugeLv = (CustomLinearLayout) view;
    view = finder.findById(source, R.id.jirou_lv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 2131232200 + "' for field 'jirouLv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.jirouLv = (CustomLinearLayout) view;
  }

  /**
   * Drops the target's references to all five bound views without changing the views themselves,
   * such as any listeners already set on them.
   */
  public static void reset(InitSportFlavor2 target) {
    target.back = null;
    target.sure = null;
    target.youyangLv = null;
    target.gugeLv = null;
    target.jirouLv = null;
  }
}
