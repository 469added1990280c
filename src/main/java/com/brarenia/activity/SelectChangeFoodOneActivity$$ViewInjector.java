/*
 * Binds the views with ids customizeBt and back from the source to the activity's customizeButton
 * and backButton through the ButterKnife finder, and throws IllegalStateException when either
 * lookup returns null.
 */
package com.brarenia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class SelectChangeFoodOneActivity$$ViewInjector {
  /**
   * Each null check runs before the cast, so a missing view fails with a message naming its field.
   */
  public static void inject(Finder finder, final SelectChangeFoodOneActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.customizeBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232768' for field 'customizeBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.customizeButton = (TextView) view;
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230942' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backButton = (ImageView) view;
  }

  /**
   * Clears both view fields.
   */
  public static void reset(SelectChangeFoodOneActivity target) {
    target.customizeButton = null;
    target.backButton = null;
  }
}
