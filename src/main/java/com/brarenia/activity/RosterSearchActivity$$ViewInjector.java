/*
 * Generated ButterKnife binder for RosterSearchActivity. inject fills the activity's name field,
 * search button and back button from source, and reset clears them again.
 */
package com.brarenia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class RosterSearchActivity$$ViewInjector {
  /**
   * Each lookup throws IllegalStateException when its id is absent, so after inject returns all
   * three fields are non-null.
   */
  public static void inject(Finder finder, final com.brarenia.activity.RosterSearchActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.chatterNameEt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232697' for field 'chatterNameEt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chatterNameEditText = (EditText)view;
    view = finder.findById(source, R.id.searchUserBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232698' for field 'searchUserBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.searchUserButton = (Button)view;
    view = finder.findById(source, R.id.backBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230904' for field 'backBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backButton = (Button)view;
  }
  /**
   * Sets the three view fields back to null.
   */
  public static void reset(com.brarenia.activity.RosterSearchActivity target) {
    target.chatterNameEditText = null;
    target.searchUserButton = null;
    target.backButton = null;
  }
}
