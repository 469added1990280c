/*
 * Binds the views of a WeightIndexFragment to its fields and clears them again. inject first runs
 * the FakeActionBarFragment injector on the same target and source. For each id it then looks the
 * view up through the Finder, throws IllegalStateException naming the field when the lookup
 * returns null, and casts the view to the field's declared type. reset mirrors this: it clears the
 * base fields first, then every field that inject sets here.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.HorizontalListView;

public class WeightIndexFragment$$ViewInjector {
  /**
   * Lookups run in field order and stop at the first missing view, so the fields before it stay
   * assigned and the rest keep their previous values. A view of the wrong class at an id passes
   * the null check and then fails at its cast with ClassCastException.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.WeightIndexFragment target, Object source) {
    // Base class views are bound before this class's, so a missing base view throws before any
    // field here is touched.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view = finder.findById(source, R.id.button1);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131230859' for field 'radioButton1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButton1 = (Button) view;
    view = finder.findById(source, R.id.button2);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131230860' for field 'radioButton2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButton2 = (Button) view;
    view = finder.findById(source, R.id.button3);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131230861' for field 'radioButton3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButton3 = (Button) view;
    view = finder.findById(source, R.id.button4);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131230862' for field 'radioButton4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButton4 = (Button) view;
    view = finder.findById(source, R.id.button5);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131233161' for field 'radioButton5' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButton5 = (Button) view;
    // The pager id goes to container, so the layout must hold a HorizontalListView at that id for
    // this cast to succeed.
    view = finder.findById(source, R.id.pager);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131230865' for field 'container' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.container = (HorizontalListView) view;
    // The bottom id is bound to group, so the view there must be a LinearLayout.
    view = finder.findById(source, R.id.bottom);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131230771' for field 'group' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.group = (LinearLayout) view;
    view = finder.findById(source, R.id.dateTv);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131230863' for field 'dateTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateTv = (TextView) view;
    view = finder.findById(source, R.id.juiceTv);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131230858' for field 'juiceTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.juiceTv = (TextView) view;
    view = finder.findById(source, R.id.msgTv);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131230856' for field 'msgTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.msgTv = (TextView) view;
    view = finder.findById(source, R.id.gugemsgTv1);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131233158' for field 'gugeTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gugeTv = (TextView) view;
    view = finder.findById(source, R.id.waterTv1);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131233159' for field 'watereTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.watereTv = (TextView) view;
    view = finder.findById(source, R.id.danwei);
    if (view == null) {
        throw new IllegalStateException("Required view with id '2131230857' for field 'danwei' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.danwei = (TextView) view;
  }

  /**
   * Drops each view reference that inject set here, after the base reset has run, so the fragment
   * keeps no references to these views; any later read of these fields gets null until inject runs
   * again.
   */
  public static void reset(com.brarenia.fragment.WeightIndexFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.radioButton5 = null;
    target.container = null;
    target.group = null;
    target.dateTv = null;
    target.juiceTv = null;
    target.msgTv = null;
    target.gugeTv = null;
    target.watereTv = null;
    target.danwei = null;
  }
}
