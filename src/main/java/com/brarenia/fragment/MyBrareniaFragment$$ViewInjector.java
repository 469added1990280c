/*
 * Binds MyBrareniaFragment to its inflated layout. inject looks up each required view by id,
 * stores it in the matching fragment field and hooks the seven day rows to the fragment's
 * selectDay methods, while reset drops the stored references. Both methods first run the
 * FakeActionBarFragment counterpart, so the inherited fields are handled before this fragment's
 * own. Lookups run in a fixed order and stop at the first missing id with an
 * IllegalStateException. The fields filled here are read by onActivityCreated, onPageSelected and
 * the selectDay methods, so inject must run before any of them.
 */
package com.brarenia.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class MyBrareniaFragment$$ViewInjector {
  /**
   * Resolves every id through finder against source, the object holding the inflated views. target
   * is final because the click listeners below capture it and call back into it on each click.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.MyBrareniaFragment target, Object source) {
    // Superclass bindings go first; if one of its views is missing, the exception comes from there
    // and none of this fragment's fields are set.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    // One local serves every lookup; each result is checked and cast right away, before the next
    // lookup overwrites it.
    View view;
    // Day 1 group: weekday label, date label and selection mark, in that order. Days 2 through 7
    // repeat the same three lookups with their own ids.
    view = finder.findById(source, R.id.tv_xingqi1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232100' for field 'tv_Xingqi1' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares this id as a TextView or subclass; any other view type
    // throws ClassCastException here rather than the IllegalStateException above.
    target.weekLabel1 = (TextView) view;
    view = finder.findById(source, R.id.tv_riqi1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232101' for field 'tv_Riqi1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateLabel1 = (TextView) view;
    view = finder.findById(source, R.id.tv_select1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232102' for field 'tv_Select1' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The selectMark fields are only switched between VISIBLE and GONE by the fragment, which
    // hides all seven before showing one.
    target.selectMark1 = (TextView) view;
    view = finder.findById(source, R.id.tv_xingqi2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232104' for field 'tv_Xingqi2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weekLabel2 = (TextView) view;
    view = finder.findById(source, R.id.tv_riqi2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232105' for field 'tv_Riqi2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateLabel2 = (TextView) view;
    view = finder.findById(source, R.id.tv_select2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232106' for field 'tv_Select2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectMark2 = (TextView) view;
    view = finder.findById(source, R.id.tv_xingqi3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232108' for field 'tv_Xingqi3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weekLabel3 = (TextView) view;
    view = finder.findById(source, R.id.tv_riqi3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232109' for field 'tv_Riqi3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateLabel3 = (TextView) view;
    view = finder.findById(source, R.id.tv_select3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232110' for field 'tv_Select3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectMark3 = (TextView) view;
    view = finder.findById(source, R.id.tv_xingqi4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232112' for field 'tv_Xingqi4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weekLabel4 = (TextView) view;
    view = finder.findById(source, R.id.tv_riqi4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232113' for field 'tv_Riqi4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateLabel4 = (TextView) view;
    view = finder.findById(source, R.id.tv_select4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232114' for field 'tv_Select4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectMark4 = (TextView) view;
    // The message text names the field or method being bound, so a failure points at which binding
    // could not be made.
    view = finder.findById(source, R.id.tv_xingqi5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232116' for field 'tv_Xingqi5' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weekLabel5 = (TextView) view;
    view = finder.findById(source, R.id.tv_riqi5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232117' for field 'tv_Riqi5' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateLabel5 = (TextView) view;
    view = finder.findById(source, R.id.tv_select5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232118' for field 'tv_Select5' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectMark5 = (TextView) view;
    view = finder.findById(source, R.id.tv_xingqi6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232120' for field 'tv_Xingqi6' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weekLabel6 = (TextView) view;
    view = finder.findById(source, R.id.tv_riqi6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232121' for field 'tv_Riqi6' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateLabel6 = (TextView) view;
    view = finder.findById(source, R.id.tv_select6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232122' for field 'tv_Select6' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectMark6 = (TextView) view;
    view = finder.findById(source, R.id.tv_xingqi7);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232124' for field 'tv_Xingqi7' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weekLabel7 = (TextView) view;
    view = finder.findById(source, R.id.tv_riqi7);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232125' for field 'tv_Riqi7' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateLabel7 = (TextView) view;
    view = finder.findById(source, R.id.tv_select7);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232126' for field 'tv_Select7' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectMark7 = (TextView) view;
    // The pager is bound after all 21 day views. The fragment attaches its adapter only after the
    // first successful network load, so the pager has none until then.
    view = finder.findById(source, R.id.viewPager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230866' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pager = (ViewPager) view;
    // Row 1 is not stored in a field, only given a click listener, so reset has nothing to clear
    // for it.
    view = finder.findById(source, R.id.rl1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232099' for method 'onSelect1' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each click calls selectDay1 on the captured fragment, which moves the pager to index 0 and
    // shows the first mark; the clicked view argument is not used.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectDay1();
        }
      }
    );
    // Rows 2 to 7 map the same way to selectDay2 through selectDay7 and pager indices 1 to 6.
    view = finder.findById(source, R.id.rl2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232103' for method 'onSelect2' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectDay2();
        }
      }
    );
    view = finder.findById(source, R.id.rl3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232107' for method 'onSelect3' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectDay3();
        }
      }
    );
    view = finder.findById(source, R.id.rl4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232111' for method 'onSelect4' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectDay4();
        }
      }
    );
    view = finder.findById(source, R.id.rl5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232115' for method 'onSelect5' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectDay5();
        }
      }
    );
    view = finder.findById(source, R.id.rl6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232119' for method 'onSelect6' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectDay6();
        }
      }
    );
    // Row 7 is the last lookup, so a layout missing it fails only after every other field and
    // listener has already been set.
    view = finder.findById(source, R.id.rl7);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232123' for method 'onSelect7' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectDay7();
        }
      }
    );
  }

  /**
   * Undoes the field assignments of inject, superclass first, by setting each stored view
   * reference to null. Only fields are cleared; the row click listeners remain on their views.
   */
  public static void reset(com.brarenia.fragment.MyBrareniaFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.weekLabel1 = null;
    target.dateLabel1 = null;
    target.selectMark1 = null;
    target.weekLabel2 = null;
    target.dateLabel2 = null;
    target.selectMark2 = null;
    target.weekLabel3 = null;
    target.dateLabel3 = null;
    target.selectMark3 = null;
    target.weekLabel4 = null;
    target.dateLabel4 = null;
    target.selectMark4 = null;
    target.weekLabel5 = null;
    target.dateLabel5 = null;
    target.selectMark5 = null;
    target.weekLabel6 = null;
    target.dateLabel6 = null;
    target.selectMark6 = null;
    target.weekLabel7 = null;
    target.dateLabel7 = null;
    target.selectMark7 = null;
    // pager is cleared last; pagerAdapter is a plain field set in onCreate and is not touched
    // here.
    target.pager = null;
  }
}
