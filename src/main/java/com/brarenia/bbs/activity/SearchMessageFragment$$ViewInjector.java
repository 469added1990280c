/*
 * Binds the search screen's views into a SearchMessageFragment through ButterKnife's Finder, and
 * clears them again. inject first lets the FakeActionBarFragment injector bind the parent's views.
 * It then looks up each of eight ids in source and casts each view into the matching fragment
 * field. reset mirrors this: it delegates to the parent and nulls the same eight fields, so a
 * field bound in inject belongs in reset too.
 */
package com.brarenia.bbs.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.XListView;

public class SearchMessageFragment$$ViewInjector {
  public static void inject(Finder finder, SearchMessageFragment target, Object source) {
    // The parent's views are bound before this class's own, so the action-bar fields are already
    // set even if a later lookup here throws.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.prlv_weibo_main);
    // Every lookup here is required. A missing id stops injection with an IllegalStateException
    // and leaves all the fields after it unset.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232554' for field 'lv_weibos' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the view at this id is an XListView. Any other view type fails with a
    // ClassCastException.
    target.weiboListView = (XListView) view;
    view = finder.findById(source, R.id.iv_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231485' for field 'iv_Loading' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loadingImage = (ImageView) view;
    view = finder.findById(source, R.id.tv_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231486' for field 'tv_Loading' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loadingText = (TextView) view;
    view = finder.findById(source, R.id.query_btn_type11);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233130' for field 'queryBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.typeButton = (TextView) view;
    view = finder.findById(source, R.id.et_search_message);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233131' for field 'et_Message' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.searchInput = (EditText) view;
    view = finder.findById(source, R.id.clearBt11);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233132' for field 'clearBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clearButton = (ImageButton) view;
    view = finder.findById(source, R.id.btn_search_message);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233128' for field 'cancle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.searchButton = (TextView) view;
    view = finder.findById(source, R.id.item);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233129' for field 'lin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.anchorLayout = (LinearLayout) view;
  }

  public static void reset(SearchMessageFragment target) {
    // The parent is reset first, then this fragment's own references are dropped. Code that
    // touches these fields afterwards gets null.
    FakeActionBarFragment$$ViewInjector.reset(target);

    target.weiboListView = null;
    target.loadingImage = null;
    target.loadingText = null;
    target.typeButton = null;
    target.searchInput = null;
    target.clearButton = null;
    target.searchButton = null;
    target.anchorLayout = null;
  }
}
