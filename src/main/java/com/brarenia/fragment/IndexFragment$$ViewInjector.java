/*
 * Binds the child views of an IndexFragment's layout to its fields, looking each one up in source
 * through ButterKnife's Finder, and releases them again. inject first lets the
 * FakeActionBarFragment injector bind the inherited fields, then looks up eight ids in a fixed
 * order and casts each view to its field's type. The first id that finds no view throws
 * IllegalStateException, so fields later in the order stay unset. reset follows the same split:
 * the parent reset runs first, then all eight fields are set to null so the fragment stops holding
 * the views.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.HorizontalListView;

public class IndexFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fragment.IndexFragment target, Object source) {
    // The parent's fields are bound before this class's. A missing action-bar view therefore fails
    // before any lookup below runs.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.button1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230859' for field 'radioButton1' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes button1 is a Button in the layout; any other widget type there throws
    // ClassCastException instead of the IllegalStateException above.
    target.pointButton = (Button) view;
    view = finder.findById(source, R.id.button2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230860' for field 'radioButton2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sleepButton = (Button) view;
    view = finder.findById(source, R.id.button3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230861' for field 'radioButton3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.temperatureButton = (Button) view;
    view = finder.findById(source, R.id.pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230865' for field 'container' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The pager id must be a HorizontalListView, because IndexFragment calls setAdapter,
    // setMidSelection and setOnScrollLisnner on it.
    target.dateList = (HorizontalListView) view;
    view = finder.findById(source, R.id.dateTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230863' for field 'dateTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateView = (TextView) view;
    view = finder.findById(source, R.id.juiceTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230858' for field 'juiceTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.descriptionView = (TextView) view;
    view = finder.findById(source, R.id.msgTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230856' for field 'msgTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.valueView = (TextView) view;
    view = finder.findById(source, R.id.danwei);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230857' for field 'danwei' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.unitView = (TextView) view;
  }

  /**
   * Call this once the views are no longer in use. Afterwards every bound field of target is null
   * until inject runs again.
   */
  public static void reset(com.brarenia.fragment.IndexFragment target) {
    // Parent fields are cleared first, mirroring the order in inject.
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.pointButton = null;
    target.sleepButton = null;
    target.temperatureButton = null;
    target.dateList = null;
    target.dateView = null;
    target.descriptionView = null;
    target.valueView = null;
    target.unitView = null;
  }
}
