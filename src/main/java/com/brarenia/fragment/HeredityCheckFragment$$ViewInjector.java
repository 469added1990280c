/*
 * Binds the eight answer check boxes of a HeredityCheckFragment layout, heredity_cb1 to
 * heredity_cb8, into cb1 to cb8 after the parent FakeActionBarFragment fields, and reset nulls
 * them again with the parent first. HeredityCheckFragment reads these boxes in pairs to build its
 * four risk codes, so each field must stay bound to its own id.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class HeredityCheckFragment$$ViewInjector {
  /**
   * Lookups run from cb1 to cb8. The first missing id throws an IllegalStateException that names
   * its field, leaving earlier boxes bound and later ones null. A view of another type fails the
   * CheckBox cast with ClassCastException.
   */
  public static void inject(Finder finder, final HeredityCheckFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.heredity_cb1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231730' for field 'cb1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cb1 = (CheckBox) view;
    view = finder.findById(source, R.id.heredity_cb2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231731' for field 'cb2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cb2 = (CheckBox) view;
    view = finder.findById(source, R.id.heredity_cb3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231732' for field 'cb3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cb3 = (CheckBox) view;
    view = finder.findById(source, R.id.heredity_cb4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231733' for field 'cb4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cb4 = (CheckBox) view;
    view = finder.findById(source, R.id.heredity_cb5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231734' for field 'cb5' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cb5 = (CheckBox) view;
    view = finder.findById(source, R.id.heredity_cb6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231735' for field 'cb6' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cb6 = (CheckBox) view;
    view = finder.findById(source, R.id.heredity_cb7);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231736' for field 'cb7' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cb7 = (CheckBox) view;
    view = finder.findById(source, R.id.heredity_cb8);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231737' for field 'cb8' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cb8 = (CheckBox) view;
  }

  /**
   * Once reset has run, the submit action in HeredityCheckFragment would reach null check boxes
   * until inject runs again.
   */
  public static void reset(HeredityCheckFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.cb6 = null;
    target.cb7 = null;
    target.cb8 = null;
  }
}
