/*
 * Binds a SportRecipeItem by first running the FakeActionBarFragment injector for inherited views.
 * It then attaches a click listener to the gotoSport view, and that listener opens SportSettingAty
 * from the fragment's activity.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.activity.SportSettingAty;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.diabetes.R;

public class SportRecipeItem$$ViewInjector {
  public static void inject(Finder finder, final SportRecipeItem target, Object source) {
    // Parent bindings run first, so inherited fields are set before this class's own binding.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.gotoSport);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231330" + "' for method 'gotoSport' was not found. "
          + "If this view is optional add '@Optional' annotation.");
    }
    // Only a listener is attached and no field keeps the view, which is why reset below only
    // delegates to the parent.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.startActivity(new Intent(target.getActivity(), SportSettingAty.class));
        }
      });
  }

  public static void reset(SportRecipeItem target) {
    FakeActionBarFragment$$ViewInjector.reset(target);

  }
}
