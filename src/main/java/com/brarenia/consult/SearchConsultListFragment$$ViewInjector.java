/*
 * Binds the search fragment's view fields to views found in a layout source, and clears them
 * again. inject first hands off to the parent fragment's injector so inherited fields are bound.
 * It then looks up five views by resource id through the given ButterKnife.Finder and assigns each
 * one to a package-visible field. reset does the same in reverse: it calls the parent's reset,
 * then nulls those five fields.
 */
package com.brarenia.consult;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.XListView;

public class SearchConsultListFragment$$ViewInjector {
  /**
   * Every lookup is required. A missing view stops binding with IllegalStateException, so fields
   * bound before it stay set and later ones stay untouched. The casts to XListView, TextView and
   * EditText throw ClassCastException if the layout holds a different view type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.brarenia.consult.SearchConsultListFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.lv_consult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231260' for field 'xListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (XListView) view;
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
    target.loadFailView = (TextView) view;
    view = finder.findById(source, R.id.et_KeyName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231071' for field 'et_KeyName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.keyNameEdit = (EditText) view;
  }

  /**
   * Nulls exactly the fields inject set, after the parent's reset, so the fragment no longer holds
   * these views.
   */
  public static void reset(com.brarenia.consult.SearchConsultListFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.listView = null;
    target.emptyView = null;
    target.loadingView = null;
    target.loadFailView = null;
    target.keyNameEdit = null;
  }
}
