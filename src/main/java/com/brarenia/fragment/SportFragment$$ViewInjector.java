/*
 * Copies six views from the given source into a SportFragment's fields, looking each one up by its
 * resource id through the ButterKnife Finder and casting it to the field's widget type. The views
 * are bound one at a time, so a missing view stops binding with an IllegalStateException naming
 * that field; earlier fields stay set and later ones stay untouched. reset clears the same six
 * fields again.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import com.brarenia.diabetes.R;

public class SportFragment$$ViewInjector {
  public static void inject(Finder finder, final SportFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.defaultSchemeBt);
    // findById gives null for an id that is not under source; every view here is required, so null
    // becomes an exception rather than an empty field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131233283" + "' for field 'defaultSchemeBt' "
          + "was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout holds a different widget type under this
    // id.
    target.defaultSchemeButton = (com.brarenia.view.SportSelectButton) view;
    view = finder.findById(source, R.id.customSchemeBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131233284" + "' for field 'customSchemeBt' "
          + "was not found. If this view is optional add '@Optional' annotation.");
    }
    target.customSchemeButton = (com.brarenia.view.SportSelectButton) view;
    view = finder.findById(source, R.id.startSportBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131233286" + "' for field 'startSportBt' "
          + "was not found. If this view is optional add '@Optional' annotation.");
    }
    target.startSportButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.visibleCb);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131233285" + "' for field 'visibleCb' "
          + "was not found. If this view is optional add '@Optional' annotation.");
    }
    target.visibleCheckBox = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.historyBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131233287" + "' for field 'historyBt' "
          + "was not found. If this view is optional add '@Optional' annotation.");
    }
    target.historyButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.settingBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131233288" + "' for field 'settingBt' "
          + "was not found. If this view is optional add '@Optional' annotation.");
    }
    target.settingButton = (android.widget.Button) view;
  }

  /**
   * Sets each field that inject bound back to null, so any use of these views before the next
   * inject finds null.
   */
  public static void reset(SportFragment target) {
    target.defaultSchemeButton = null;
    target.customSchemeButton = null;
    target.startSportButton = null;
    target.visibleCheckBox = null;
    target.historyButton = null;
    target.settingButton = null;
  }
}
