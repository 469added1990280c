/*
 * Binds the views of a HomePagerItem to its fields and later clears them. inject first lets the
 * base-class injector bind the fields HomePagerItem inherits from FakeActionBarFragment. It then
 * looks up fifteen layout ids through the ButterKnife Finder on source, checks that each one was
 * found and casts it into the matching field. reset mirrors this: it runs the base reset first,
 * then sets the same fifteen fields to null. inject must run before the fragment touches any of
 * these fields.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.CaloriesRing4;
import com.brarenia.view.CaloriesRing5;

public class HomePagerItem$$ViewInjector {
  /**
   * Lookups run in a fixed order and stop at the first missing id with an IllegalStateException.
   * Fields assigned before that point keep their views, and later fields are left untouched.
   */
  public static void inject(Finder finder, final HomePagerItem target, Object source) {
    // This runs before any lookup here, so the inherited fields are already bound even if a lookup
    // below throws.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // Every lookup follows this pattern: find by id, fail on null, then cast. A view whose class
    // does not match its field makes the cast throw ClassCastException instead.
    view = finder.findById(source, R.id.scheme);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232522' for field 'schemeLin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.schemeLin = (LinearLayout) view;
    view = finder.findById(source, R.id.commity);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232308' for field 'commityLin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.commityLin = (LinearLayout) view;
    view = finder.findById(source, R.id.score);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231428' for field 'scoreTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scoreTv = (TextView) view;
    view = finder.findById(source, R.id.consult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232310' for field 'consult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.consult = (LinearLayout) view;
    view = finder.findById(source, R.id.circle_left);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232520' for field 'leftRing' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The two rings are cast to the custom view classes, so the layout must place a CaloriesRing4
    // and a CaloriesRing5 at these ids.
    target.leftRing = (CaloriesRing4) view;
    view = finder.findById(source, R.id.circle_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232521' for field 'rightRing' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightRing = (CaloriesRing5) view;
    view = finder.findById(source, R.id.tang);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232523' for field 'tangMount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tangMount = (TextView) view;
    view = finder.findById(source, R.id.canbie);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232513' for field 'canbie' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.canbie = (TextView) view;
    // The field canTv is bound to the can_container id, and the error message names the field
    // rather than the id.
    view = finder.findById(source, R.id.can_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232524' for field 'canTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.canTv = (TextView) view;
    view = finder.findById(source, R.id.kcal_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232532' for field 'kcalTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.kcalTv = (TextView) view;
    view = finder.findById(source, R.id.step_count);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232533' for field 'stepTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stepTv = (TextView) view;
    view = finder.findById(source, R.id.community1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232526' for field 'community1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.community1 = (TextView) view;
    view = finder.findById(source, R.id.community2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232527' for field 'community2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.community2 = (TextView) view;
    view = finder.findById(source, R.id.consult1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232529' for field 'consult1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.consult1 = (TextView) view;
    view = finder.findById(source, R.id.consult2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232530' for field 'consult2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.consult2 = (TextView) view;
  }

  /**
   * Clears the same fields that inject set, after the base-class reset, so the fragment holds no
   * references to the old view tree.
   */
  public static void reset(HomePagerItem target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.schemeLin = null;
    target.commityLin = null;
    target.scoreTv = null;
    target.consult = null;
    target.leftRing = null;
    target.rightRing = null;
    target.tangMount = null;
    target.canbie = null;
    target.canTv = null;
    target.kcalTv = null;
    target.stepTv = null;
    target.community1 = null;
    target.community2 = null;
    target.consult1 = null;
    target.consult2 = null;
  }
}
