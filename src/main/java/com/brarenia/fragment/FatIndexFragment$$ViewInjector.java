/*
 * Binds the views of a FatIndexFragment by id from a source object, after the parent class's
 * bindings, and clears them again in reset. Each lookup goes through the ButterKnife Finder. A
 * null result stops binding at once with an IllegalStateException that names the field, so any
 * field later in the list stays unset.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.diabetes.R;

public class FatIndexFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.fragment.FatIndexFragment target, Object source) {
    // Parent bindings run first, so a failure there stops this method before any of this
    // fragment's own fields are touched.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.button1);
    // Checking for null before each cast turns a missing view into an IllegalStateException here,
    // instead of a NullPointerException when the fragment first uses the field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230859' for field 'radioButton1' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view found under this id is not a Button.
    target.radioButton1 = (android.widget.Button) view;
    view = finder.findById(source, R.id.button2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230860' for field 'radioButton2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButton2 = (android.widget.Button) view;
    view = finder.findById(source, R.id.button3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230861' for field 'radioButton3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButton3 = (android.widget.Button) view;
    view = finder.findById(source, R.id.button4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230862' for field 'radioButton4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButton4 = (android.widget.Button) view;
    view = finder.findById(source, R.id.pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230865' for field 'container' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The pager id is bound into dateList as a HorizontalListView, which is the strip that the
    // adapters and the handler draw into.
    target.dateList = (com.brarenia.view.HorizontalListView) view;
    view = finder.findById(source, R.id.dateTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230863' for field 'dateTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.juiceTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230858' for field 'juiceTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.juiceText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.msgTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230856' for field 'msgTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.msgText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.danwei);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230857' for field 'danwei' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.unitText = (android.widget.TextView) view;
  }

  /**
   * Nulls every field that inject set, parent fields first, so the fragment drops its references
   * to these views.
   */
  public static void reset(com.brarenia.fragment.FatIndexFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.dateList = null;
    target.dateText = null;
    target.juiceText = null;
    target.msgText = null;
    target.unitText = null;
  }
}
