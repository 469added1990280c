/*
 * Binds the restaurant list fragment's list, status views and buttons from a view source through a
 * ButterKnife Finder, and clears them again. inject first lets the parent fragment's injector bind
 * its own views, then looks up each id in turn and throws IllegalStateException at the first one
 * missing, so fields bound before it stay set. reset clears the parent's fields, then nulls the
 * same six fields.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.XListView;

public class RestaurantListFragment$$ViewInjector {
  public static void inject(final Finder finder, final RestaurantListFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // The found view is cast to XListView, so the layout must hold that type under this id or the
    // cast throws ClassCastException.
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
    
    view = finder.findById(source, R.id.btn_reset);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232654' for field 'btn_reset' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.resetButton = (TextView) view;
    // The listener holds the target, so a click on the reset button reaches onResetClick, which
    // acts only when the clicked view has the reset button's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          target.onResetClick(v);
        }
      }
    );
    
    view = finder.findById(source, R.id.nonebus_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232655' for field 'nonebus_tv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.noBusTextView = (TextView) view;
    
  }

  public static void reset(RestaurantListFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.listView = null;
    target.emptyView = null;
    target.loadingView = null;
    target.loadFailView = null;
    target.resetButton = null;
    target.noBusTextView = null;
  }
}
