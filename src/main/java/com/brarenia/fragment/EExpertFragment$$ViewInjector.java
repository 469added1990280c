/*
 * Binds the expert fragment's list, loading image and loading label to their views in a given
 * source, and clears those references again. inject runs the base fake-action-bar binding first,
 * then looks up each view in turn. reset mirrors it, so each inject made while the views exist is
 * paired with a reset when they go away.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class EExpertFragment$$ViewInjector {
  public static void inject(Finder finder, final EExpertFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.lv_baike);
    if (view == null) {
      // A missing required view stops binding here with IllegalStateException, and the fields
      // after it stay unset.
      throw new IllegalStateException("Required view with id '2131231484' for field 'lv_baike' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (android.widget.ListView) view;
    view = finder.findById(source, R.id.iv_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231485' for field 'iv_Loading' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loadingImage = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.tv_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231486' for field 'tv_Loading' and method 'refreshNow' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loadingText = (android.widget.TextView) view;
    // Tapping the loading label calls refreshNow on the target through this listener.
    view.setOnClickListener(
      new com.brarenia.fragment.ExpertRefreshClickListener(target));
  }

  public static void reset(EExpertFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.listView = null;
    target.loadingImage = null;
    target.loadingText = null;
  }
}
