/*
 * Binds the seven view fields of MyWeiBoFragment to views looked up through ButterKnife's Finder,
 * after the fake-action-bar parent injector has bound its own fields, and reset undoes that
 * binding. Each lookup is required: a missing view stops injection with an IllegalStateException,
 * so fields bound before the failure stay set and the later ones are left untouched. reset mirrors
 * inject by calling the parent reset first and then nulling the same seven fields, so the fragment
 * holds no view references afterwards.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.view.ScrollListView;

public class MyWeiBoFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fragment.MyWeiBoFragment target, Object source) {
    // The parent binding runs first, so a view missing from the parent layout fails before any
    // field of this fragment is assigned.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    // One local is reused for every lookup, and each result is checked for null before it is cast.
    View view;
    view = finder.findById(source, R.id.prlv_weibo_main);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232554"
          + "' for field 'lv_weibos' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the view in the layout has this type; a mismatch throws ClassCastException
    // instead of the IllegalStateException above.
    target.weiboListView = (ScrollListView) view;

    view = finder.findById(source, R.id.tv_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231486"
          + "' for field 'tv_Loading' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loadingText = (TextView) view;

    view = finder.findById(source, R.id.iv_main_sex);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232550"
          + "' for field 'iv_UserSex' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userSexIcon = (ImageView) view;

    view = finder.findById(source, R.id.tv_main_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232549"
          + "' for field 'tv_UserName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userNameText = (TextView) view;

    // The ids pb1, pb2 and pb3 map in order to the at-page, friends and weibo tab buttons.
    view = finder.findById(source, R.id.pb1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232551"
          + "' for field 'pb1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.atPageButton = (Button) view;

    view = finder.findById(source, R.id.pb2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232552"
          + "' for field 'pb2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.friendsButton = (Button) view;

    view = finder.findById(source, R.id.pb3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232553"
          + "' for field 'pb3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weiboTabButton = (Button) view;
  }

  public static void reset(final com.brarenia.fragment.MyWeiBoFragment target) {
    // Unbinds in the same order as inject: parent fields first, then this fragment's fields.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);

    target.weiboListView = null;
    target.loadingText = null;
    target.userSexIcon = null;
    target.userNameText = null;
    target.atPageButton = null;
    target.friendsButton = null;
    target.weiboTabButton = null;
  }
}
