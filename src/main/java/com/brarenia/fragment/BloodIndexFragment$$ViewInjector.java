/*
 * Binds the views of a BloodIndexFragment layout to its fields, and clears those fields again.
 * inject first lets the parent fragment's injector bind its own views. It then looks up nine views
 * in source through the finder, casts each one to its field's type and stores it on target. reset
 * works in the same parent-first order, so the fragment drops every view reference that inject
 * set.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.HorizontalListView;

public class BloodIndexFragment$$ViewInjector {
  /**
   * Every lookup is required. A null result throws IllegalStateException naming the field, and the
   * views bound before that point stay set on target. A view of the wrong class fails at the cast
   * with ClassCastException instead, for example if the view under R.id.pager is not a
   * HorizontalListView.
   */
  public static void inject(ButterKnife.Finder finder, final BloodIndexFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // Ids and field names differ here: R.id.button1 to button4 fill radioButton1 to radioButton4,
    // and R.id.pager fills container, so a rename on either side has to keep these pairs together.
    view = finder.findById(source, R.id.button1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131230859" + "' for field 'radioButton1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButton1 = (Button) view;
    view = finder.findById(source, R.id.button2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131230860" + "' for field 'radioButton2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButton2 = (Button) view;
    view = finder.findById(source, R.id.button3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131230861" + "' for field 'radioButton3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButton3 = (Button) view;
    view = finder.findById(source, R.id.button4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131230862" + "' for field 'radioButton4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButton4 = (Button) view;
    view = finder.findById(source, R.id.pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131230865" + "' for field 'container' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.container = (HorizontalListView) view;
    view = finder.findById(source, R.id.dateTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131230863" + "' for field 'dateTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateTv = (TextView) view;
    view = finder.findById(source, R.id.juiceTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131230858" + "' for field 'juiceTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.juiceTv = (TextView) view;
    view = finder.findById(source, R.id.msgTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131230856" + "' for field 'msgTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.msgTv = (TextView) view;
    view = finder.findById(source, R.id.danwei);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131230857" + "' for field 'danwei' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.danwei = (TextView) view;
  }

  /**
   * Clears the parent's fields first, then sets each field bound by inject to null; the views
   * themselves are left untouched.
   */
  public static void reset(BloodIndexFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);

    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.container = null;
    target.dateTv = null;
    target.juiceTv = null;
    target.msgTv = null;
    target.danwei = null;
  }
}
