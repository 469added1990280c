/*
 * Binds LeftFragment's nine view fields from a layout source through a ButterKnife Finder, after
 * the FakeActionBarFragment injector has bound the superclass fields. inject looks up each id in
 * turn and throws IllegalStateException on the first missing view. Fields bound before that
 * failure stay set, and later ones stay unset. reset runs the superclass reset and then nulls the
 * same nine fields, so it undoes inject in the same superclass-first order.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.RoundImageView;

public class LeftFragment$$ViewInjector {
  /**
   * Each found view is cast to the field's declared type without a check. A view of another class
   * under the same id throws ClassCastException instead of the IllegalStateException below.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.LeftFragment target, Object source) {
    // The superclass injector runs first, so if it throws, none of this class's fields are
    // assigned.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    // One local is reused for every lookup, and each value is checked and assigned before the next
    // findById overwrites it.
    View view;
    view = finder.findById(source, R.id.commity);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232308" + "' for field 'communityLin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.communityLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.nutri);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232309" + "' for field 'nutriLin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nutriLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.collect);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232312" + "' for field 'collecLin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.collectLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.consult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232310" + "' for field 'consultLin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.consultLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.mall);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232311" + "' for field 'mallLin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mallLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.seetting);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232313" + "' for field 'setLin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.settingLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.health);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231294" + "' for field 'healthLin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.healthLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.person_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230974" + "' for field 'roundImg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.avatarImage = (RoundImageView) view;
    view = finder.findById(source, R.id.person_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232307" + "' for field 'nameTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameText = (TextView) view;
  }

  /**
   * Clears the fields inject set, superclass first. Afterwards LeftFragment's row and avatar
   * fields are null, so any later access to them throws NullPointerException.
   */
  public static void reset(LeftFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.communityLayout = null;
    target.nutriLayout = null;
    target.collectLayout = null;
    target.consultLayout = null;
    target.mallLayout = null;
    target.settingLayout = null;
    target.healthLayout = null;
    target.avatarImage = null;
    target.nameText = null;
  }
}
