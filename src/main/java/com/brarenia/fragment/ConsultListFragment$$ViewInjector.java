/*
 * Binds the four list-screen views of a ConsultListFragment from a source through a Finder, and
 * clears them again. inject first calls the FakeActionBarFragment injector so the inherited fields
 * are bound. It then looks up each id in turn and throws IllegalStateException at the first one
 * not found, which leaves the later fields unset. reset follows the same order: the parent's
 * fields first, then these four fields set to null.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class ConsultListFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fragment.ConsultListFragment target, Object source) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.lv_consult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231260' for field 'xListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast means a view of another class at this id fails with ClassCastException rather than
    // with the missing-view error.
    target.xListView = (com.brarenia.view.XListView) view;
    
    view = finder.findById(source, R.id.list_emptyView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232350' for field 'emptyView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emptyView = view;
    
    view = finder.findById(source, R.id.ll_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232351' for field 'loadingView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loadingView = view;
    
    view = finder.findById(source, R.id.tv_load_fail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232352' for field 'load_fail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.load_fail = (android.widget.TextView) view;
    
  }

  public static void reset(com.brarenia.fragment.ConsultListFragment target) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
    target.xListView = null;
    target.emptyView = null;
    target.loadingView = null;
    target.load_fail = null;
  }
}
