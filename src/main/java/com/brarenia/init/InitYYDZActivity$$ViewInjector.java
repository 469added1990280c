/*
 * Binds the previousBt view found in the given source to the activity's previousButton field, and
 * throws IllegalStateException when that required view is absent; reset sets the field back to
 * null.
 */
package com.brarenia.init;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

// Generated code from Butter Knife. Do not modify!
public class InitYYDZActivity$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.init.InitYYDZActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.previousBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232165' for field 'previousBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.previousButton = (Button) view;
  }

  public static void reset(com.brarenia.init.InitYYDZActivity target) {
    target.previousButton = null;
  }
}
