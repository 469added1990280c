/*
 * Binds the views a HomePagerItem1 needs to its fields, then clears them again. inject first lets
 * the FakeActionBarFragment injector set the parent's fields. It then looks up fifteen ids in
 * source through the ButterKnife finder, stops with an IllegalStateException at the first id that
 * is absent, and casts each view to its field's type. reset clears the parent's fields first and
 * then nulls the same fifteen fields.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class HomePagerItem1$$ViewInjector {
  /**
   * Every lookup is required, so this must run once the layout holding all fifteen ids exists. On
   * a missing id the fields bound before it stay set and the later ones keep their old values. If
   * the view under an id has another type, for example a TextView at circle_left, the cast throws
   * ClassCastException instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.brarenia.fragment.HomePagerItem1 target, Object source) {
    // The parent injector runs first, so the FakeActionBarFragment fields are bound even if one of
    // this class's lookups later fails.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    // One local is reused for every lookup; each value is assigned to its field before the next
    // findById overwrites it.
    View view;
    view = finder.findById(source, R.id.scheme);
    if (view == null) {
      // The message holds the numeric resource id and the field name, which tells the reader
      // exactly which view the layout lacks.
      throw new IllegalStateException("Required view with id '" + "2131232522"
          + "' for field '" + "schemeLin" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.schemeLin = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.commity);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232308"
          + "' for field '" + "commityLin" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.commityLin = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.score);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231428"
          + "' for field '" + "scoreTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scoreTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.consult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232310"
          + "' for field '" + "consult" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.consult = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.circle_left);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232520"
          + "' for field '" + "leftRing" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The two rings are cast to the app's own CaloriesRing4 and CaloriesRing5 classes, so the
    // layout must declare those exact types at circle_left and circle_right.
    target.leftRing = (com.brarenia.view.CaloriesRing4) view;
    view = finder.findById(source, R.id.circle_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232521"
          + "' for field '" + "rightRing" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightRing = (com.brarenia.view.CaloriesRing5) view;
    view = finder.findById(source, R.id.tang);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232523"
          + "' for field '" + "tangMount" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tangMount = (android.widget.TextView) view;
    view = finder.findById(source, R.id.canbie);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232513"
          + "' for field '" + "canbie" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.canbie = (android.widget.TextView) view;
    // Ids do not always match field names: canTv comes from can_container, tangMount from tang and
    // commityLin from commity. When renaming, keep these pairs together.
    view = finder.findById(source, R.id.can_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232524"
          + "' for field '" + "canTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.canTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.kcal_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232532"
          + "' for field '" + "kcalTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.kcalTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.step_count);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232533"
          + "' for field '" + "stepTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stepTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.community1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232526"
          + "' for field '" + "community1" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.community1 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.community2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232527"
          + "' for field '" + "community2" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.community2 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.consult1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232529"
          + "' for field '" + "consult1" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.consult1 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.consult2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232530"
          + "' for field '" + "consult2" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.consult2 = (android.widget.TextView) view;
  }

  /**
   * Nulls exactly the fields inject sets, after the parent's reset. Once reset has run, any code
   * that reads these fields gets null, so it must not touch them until the next inject.
   */
  public static void reset(com.brarenia.fragment.HomePagerItem1 target) {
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
