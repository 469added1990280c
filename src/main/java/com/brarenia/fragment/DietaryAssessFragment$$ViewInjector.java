/*
 * Binds the thirteen text views of DietaryAssessFragment, found by resource id through a
 * ButterKnife Finder: one score view plus six title and six value views, paired by number. inject
 * runs the FakeActionBarFragment binder first and then fills each field in turn. It throws
 * IllegalStateException as soon as an id is absent, so a fragment with only some fields bound
 * never leaves this method normally. No listeners are attached. reset runs the superclass reset
 * and then sets every own field to null.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import com.brarenia.diabetes.R;

public class DietaryAssessFragment$$ViewInjector {
  public static void inject(Finder finder, DietaryAssessFragment target, Object source) {
    // Inherited fields are bound first; reset follows the same order.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // dietary_score holds the overall score text, which bindSurvey sets from the dietary_score key
    // of the survey data.
    view = finder.findById(source, R.id.dietary_score);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231668' for field 'mScoreTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast expects a TextView or one of its subclasses at this id; any other view type throws
    // ClassCastException.
    target.scoreTv = (TextView) view;
    // Title n and value n describe one outcome: bindSurvey colours each title by the sign of its
    // matching value, so each numbered pair must stay on matching ids.
    view = finder.findById(source, R.id.dietary_title1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231670' for field 'mTitleTv1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleTv1 = (TextView) view;
    view = finder.findById(source, R.id.dietary_title2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231672' for field 'mTitleTv2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleTv2 = (TextView) view;
    view = finder.findById(source, R.id.dietary_title3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231674' for field 'mTitleTv3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleTv3 = (TextView) view;
    view = finder.findById(source, R.id.dietary_title4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231676' for field 'mTitleTv4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleTv4 = (TextView) view;
    view = finder.findById(source, R.id.dietary_title5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231678' for field 'mTitleTv5' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleTv5 = (TextView) view;
    view = finder.findById(source, R.id.dietary_title6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231680' for field 'mTitleTv6' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleTv6 = (TextView) view;
    // Values are bound after all the titles; this order only decides which missing id is reported
    // first.
    view = finder.findById(source, R.id.dietary_value1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231671' for field 'mValueTv1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.valueTv1 = (TextView) view;
    view = finder.findById(source, R.id.dietary_value2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231673' for field 'mValueTv2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.valueTv2 = (TextView) view;
    view = finder.findById(source, R.id.dietary_value3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231675' for field 'mValueTv3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.valueTv3 = (TextView) view;
    view = finder.findById(source, R.id.dietary_value4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231677' for field 'mValueTv4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.valueTv4 = (TextView) view;
    view = finder.findById(source, R.id.dietary_value5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231679' for field 'mValueTv5' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.valueTv5 = (TextView) view;
    view = finder.findById(source, R.id.dietary_value6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231681' for field 'mValueTv6' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.valueTv6 = (TextView) view;
  }

  /**
   * After this every field is null; DietaryAssessFragment calls bindSurvey from its network
   * callback only after checking that it is still added and still has a view.
   */
  public static void reset(DietaryAssessFragment target) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
    target.scoreTv = null;
    target.titleTv1 = null;
    target.titleTv2 = null;
    target.titleTv3 = null;
    target.titleTv4 = null;
    target.titleTv5 = null;
    target.titleTv6 = null;
    target.valueTv1 = null;
    target.valueTv2 = null;
    target.valueTv3 = null;
    target.valueTv4 = null;
    target.valueTv5 = null;
    target.valueTv6 = null;
  }
}
