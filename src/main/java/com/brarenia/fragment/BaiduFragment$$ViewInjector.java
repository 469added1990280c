/*
 * Binds BaiduFragment's single WebView after the superclass views, and nulls it in reset. A
 * missing id throws IllegalStateException before webView is assigned.
 */
package com.brarenia.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class BaiduFragment$$ViewInjector {
  /**
   * The view is cast to WebView; a different widget type under this id fails with
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final BaiduFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.mv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230968' for field 'webview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.webView = (WebView) view;
  }

  /**
   * Clears the inherited fields first, then webView.
   */
  public static void reset(BaiduFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.webView = null;
  }
}
