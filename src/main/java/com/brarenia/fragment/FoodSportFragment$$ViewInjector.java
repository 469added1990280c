/*
 * Binds FoodSportFragment's check button: inject looks up the begin_check view in source and
 * routes its clicks to target.beginCheck, throwing IllegalStateException if that view is absent;
 * reset has nothing to undo.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;

public class FoodSportFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final FoodSportFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.begin_check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231585' for method 'beginCheck' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.beginCheck(v);
        }
      }
    );
  }

  public static void reset(FoodSportFragment target) {
  }
}
