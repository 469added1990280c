/*
 * Binds the views of CollectFoodFragment. The FakeActionBarFragment injector binds its own views
 * first, then the lv_today view is looked up and stored in lv_Today, with IllegalStateException if
 * it is missing. reset clears the parent's views and then lv_Today.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class CollectFoodFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fragment.CollectFoodFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.lv_today);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231239' for field 'lv_Today' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lv_Today = (ListView) view;
  }

  public static void reset(com.brarenia.fragment.CollectFoodFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.lv_Today = null;
  }
}
