/*
 * Binds the settings screen's views to its fragment for ButterKnife. inject first lets the fake
 * action bar's injector bind the inherited views. It then looks up each id in source, stores four
 * views into the target's fields and attaches click listeners that forward to eight target
 * methods. reset undoes the field half. Both methods expect the layout behind source to hold every
 * id listed here.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

/**
 * Binds the settings screen's four fields and its eight click handlers after the base class
 * bindings.
 */
public class SettingsFragmnet$$ViewInjector {
  /**
   * Lookups run in a fixed order, and the first missing id throws, so every binding made before it
   * stays in place. For example, a layout without lockCb leaves avatarIv, nameTv and scoreTv set
   * and no click listener attached.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.SettingsFragmnet target, Object source) {
    // Runs before any settings view is looked up, so a failure in the base bindings stops
    // injection before this class binds anything.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    // One local is reused for every lookup, and each result is null-checked before it is cast or
    // used.
    View view;
    view = finder.findById(source, R.id.avatarIv);
    // Throwing here keeps a null from reaching a field, so a layout that lacks the id fails during
    // inject rather than at the field's first use.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.avatarIv + "' for field 'avatarIv' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the id belongs to a view of another type.
    target.avatarIv = (ImageView) view;
    view = finder.findById(source, R.id.nameTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.nameTv + "' for field 'nameTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameTv = (TextView) view;
    view = finder.findById(source, R.id.scoreTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.scoreTv + "' for field 'scoreTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scoreTv = (TextView) view;
    view = finder.findById(source, R.id.lockCb);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.lockCb + "' for field 'lockCb' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lockCb = (CheckBox) view;
    // From here on, ids bind methods rather than fields. The view itself is not kept, only the
    // listener set on it.
    view = finder.findById(source, R.id.basicInfoBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.basicInfoBt + "' for method 'startBasicInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The anonymous listener captures the final target and ignores the clicked view p0. Each click
    // only forwards to the named method.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.startBasicInfo();
      }
    });
    view = finder.findById(source, R.id.aboutBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.aboutBt + "' for method 'AboutMe' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.AboutMe();
      }
    });
    view = finder.findById(source, R.id.passwordBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.passwordBt + "' for method 'startPassword' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.startPassword();
      }
    });
    view = finder.findById(source, R.id.vipCodeBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.vipCodeBt + "' for method 'startVipCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.startVipCode();
      }
    });
    view = finder.findById(source, R.id.thirdPartyBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.thirdPartyBt + "' for method 'startThirdPart' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.startThirdPart();
      }
    });
    view = finder.findById(source, R.id.notificationBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.notificationBt + "' for method 'startTimeLineManager' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.startTimeLineManager();
      }
    });
    // lockRl is looked up apart from the lockCb field, and it is the view whose click calls
    // openPwd.
    view = finder.findById(source, R.id.lockRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.lockRl + "' for method 'openPwd' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.openPwd();
      }
    });
    // logoutBt is the last lookup, so any earlier missing id means logout is never wired.
    view = finder.findById(source, R.id.logoutBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.logoutBt + "' for method 'logout' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.logout();
      }
    });
  }

  /**
   * Clears the four field references after the base class reset. The click listeners stay on
   * their views.
   */
  public static void reset(com.brarenia.fragment.SettingsFragmnet target) {
    // The base reset runs first, the same order inject uses.
    FakeActionBarFragment$$ViewInjector.reset(target);
    // Once reset has run, the four fields are null, so fragment code that reads them before the
    // next inject gets a NullPointerException.
    target.avatarIv = null;
    target.nameTv = null;
    target.scoreTv = null;
    target.lockCb = null;
  }
}
