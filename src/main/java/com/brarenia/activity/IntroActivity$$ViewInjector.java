/*
 * Binds IntroActivity's pager and indicator fields to views found in the source, and wires the
 * login and register buttons to the activity's startLogin and startRegister methods. Each lookup
 * throws IllegalStateException when its view is absent, so a layout lacking one of the four ids
 * stops binding at that view. reset clears only the two field references; the click listeners stay
 * attached to the buttons.
 */
package com.brarenia.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.viewpagerindicator.CirclePageIndicator;
import com.brarenia.diabetes.R;

public class IntroActivity$$ViewInjector {
  /**
   * The single view variable is reused for each lookup, and the order of lookups decides which
   * missing view is reported first.
   */
  public static void inject(Finder finder, final IntroActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.viewPager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230866' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (ViewPager) view;
    view = finder.findById(source, R.id.indicator);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230867' for field 'indicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.indicator = (CirclePageIndicator) view;
    view = finder.findById(source, R.id.loginBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230868' for method 'startLogin' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The listener captures target, so clicks reach the activity passed in here rather than the
    // source object.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.startLogin();
        }
      }
    );
    view = finder.findById(source, R.id.registerBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230869' for method 'startRegister' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.startRegister();
        }
      }
    );
  }

  public static void reset(IntroActivity target) {
    target.viewPager = null;
    target.indicator = null;
  }
}
