/*
 * Binds the six WheelView fields of DoubleDateDialog by looking up the views passw_1 to passw_6 in
 * the given source through the finder. Lookups run in field order from w1 to w6. reset sets all
 * six fields back to null.
 */
package com.brarenia.view;

import android.view.View;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.yearweek.WheelView;

// Generated code from Butter Knife. Do not modify!
public class DoubleDateDialog$$ViewInjector {
  /**
   * Stops at the first missing view with an IllegalStateException that names the field. Fields
   * assigned before that point keep their views.
   */
  public static void inject(ButterKnife.Finder finder, final DoubleDateDialog target, Object source) {
    View view;
    view = finder.findById(source, R.id.passw_1);
    // A null lookup means the layout lacks this id. Each of the six views is required, so there is
    // no optional path.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230923' for field 'w1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.w1 = (WheelView) view;
    view = finder.findById(source, R.id.passw_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230924' for field 'w2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.w2 = (WheelView) view;
    view = finder.findById(source, R.id.passw_3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230925' for field 'w3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.w3 = (WheelView) view;
    view = finder.findById(source, R.id.passw_4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231481' for field 'w4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.w4 = (WheelView) view;
    view = finder.findById(source, R.id.passw_5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231482' for field 'w5' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.w5 = (WheelView) view;
    view = finder.findById(source, R.id.passw_6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231483' for field 'w6' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.w6 = (WheelView) view;
  }

  /**
   * Clears the bound references so the dialog no longer holds the views.
   */
  public static void reset(DoubleDateDialog target) {
    target.w1 = null;
    target.w2 = null;
    target.w3 = null;
    target.w4 = null;
    target.w5 = null;
    target.w6 = null;
  }
}
