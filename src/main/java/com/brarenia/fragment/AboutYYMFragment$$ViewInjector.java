/*
 * Connects AboutYYMFragment's views to its fields and click handlers through ButterKnife's Finder.
 * inject runs the FakeActionBarFragment injector first. It then stores two TextViews into
 * versionMsg and versionTv and attaches listeners that forward clicks to lookProtcal, goWebsite
 * and Check. If a required view is absent, inject throws IllegalStateException; reset undoes only
 * the field bindings.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class AboutYYMFragment$$ViewInjector {
  public static void inject(Finder finder, final AboutYYMFragment target, Object source) {
    // The base bindings go first, so the inherited fields are set before this class's own fields.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.et_versioncheck_msg);
    // A missing required view stops injection at once, and any fields assigned before that point
    // stay set.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230839' for field 'version_msg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.versionMsg = (TextView) view;
    view = finder.findById(source, R.id.et_about_version);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230840' for field 'version_tv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.versionTv = (TextView) view;
    view = finder.findById(source, R.id.look_protcal);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230842' for method 'lookProtcal' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The listener captures the final target, so each click calls into the fragment that was
    // passed to inject.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          target.lookProtcal();
        }
      });
    view = finder.findById(source, R.id.go_website);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230841' for method 'goWebsite' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          target.goWebsite();
        }
      });
    view = finder.findById(source, R.id.check_version);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230838' for method 'Check' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          target.Check();
        }
      });
  }

  public static void reset(AboutYYMFragment target) {
    // Only the two fields are nulled here; the click listeners stay attached to their views.
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.versionMsg = null;
    target.versionTv = null;
  }
}
