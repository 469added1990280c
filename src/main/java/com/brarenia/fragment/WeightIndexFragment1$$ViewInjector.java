/*
 * Binds the single ListBar of WeightIndexFragment1 after the FakeActionBarFragment bindings,
 * throwing IllegalStateException if the layout lacks it; reset sets it back to null.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.ListBar;

public class WeightIndexFragment1$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brarenia.fragment.WeightIndexFragment1 target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231429' for field 'bar' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the view to be a ListBar; onActivityCreated then fills it with values.
    target.listBar = (ListBar) view;
  }

  public static void reset(com.brarenia.fragment.WeightIndexFragment1 target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.listBar = null;
  }
}
