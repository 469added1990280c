/*
 * Binds OtherSenderWeiBoFragment's view fields to views in its layout, and clears them again.
 * inject first lets the parent injector bind the inherited fake-action-bar fields. It then looks
 * up each id through the ButterKnife Finder, casts the view to the field's type and stores it.
 * reset calls the parent reset and then nulls every field that inject set, so the fragment's
 * fields hold views only between the two calls.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.ScrollListView;

public class OtherSenderWeiBoFragment$$ViewInjector {
  /**
   * source is whatever the Finder searches, for example the fragment's root view; target receives
   * the found views.
   */
  public static void inject(ButterKnife.Finder finder, final OtherSenderWeiBoFragment target, Object source) {
    // Parent fields are bound first, so a missing parent view throws before any field of this
    // class is touched.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.prlv_weibo_main);
    // Every lookup here is required: the first missing id throws at once, so fields bound before
    // it stay set and those after it stay null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232554' for field 'lv_weibos' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout puts a view of another class under this id.
    target.listView = (ScrollListView) view;
    view = finder.findById(source, R.id.tv_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231486' for field 'tv_Loading' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvLoading = (TextView) view;
    view = finder.findById(source, R.id.iv_main_pic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232556' for field 'iv_UserPic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userImage = (ImageView) view;
    view = finder.findById(source, R.id.iv_main_sex);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232550' for field 'iv_UserSex' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userSex = (ImageView) view;
    view = finder.findById(source, R.id.tv_main_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232549' for field 'tv_UserName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userName = (TextView) view;
    view = finder.findById(source, R.id.btn_follow);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232558' for field 'btn_Follow' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.followButton = (Button) view;
    view = finder.findById(source, R.id.wb_title1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232555' for field 'title1View' was not found. If this view is optional add '@Optional' annotation.");
    }
    // title1View is kept as a plain View with no cast, so any view class is accepted for this id.
    target.title1View = view;
    view = finder.findById(source, R.id.pb1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232551' for field 'pb1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.button1 = (Button) view;
    view = finder.findById(source, R.id.pb2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232552' for field 'pb2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.button2 = (Button) view;
    view = finder.findById(source, R.id.pb3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232553' for field 'pb3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.button3 = (Button) view;
    view = finder.findById(source, R.id.title_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232464' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleText = (TextView) view;
    view = finder.findById(source, R.id.backBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230904' for field 'backBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backButton = (ImageView) view;
  }

  /**
   * Mirrors inject: parent fields are cleared first, then each field set in inject is nulled so
   * the fragment holds no views afterwards.
   */
  public static void reset(OtherSenderWeiBoFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);

    target.listView = null;
    target.tvLoading = null;
    target.userImage = null;
    target.userSex = null;
    target.userName = null;
    target.followButton = null;
    target.title1View = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.titleText = null;
    target.backButton = null;
  }
}
