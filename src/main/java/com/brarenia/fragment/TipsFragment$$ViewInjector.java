/*
 * Binds the four views of a TipsFragment layout, three text views and a PlateView, after the base
 * FakeActionBarFragment binding, and clears them again in reset.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.PlateView;

public class TipsFragment$$ViewInjector {
  /**
   * The lookups run in a fixed order. The first missing id throws IllegalStateException, and the
   * fields after it stay unbound.
   */
  public static void inject(Finder finder, TipsFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.yueshi_suit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233025' for field 'mSuitableTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.suitableTv = (TextView) view;
    view = finder.findById(source, R.id.yueshi_unsuit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233026' for field 'mUnsuitableTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.unsuitableTv = (TextView) view;
    view = finder.findById(source, R.id.yueshi_tips);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233027' for field 'mTipsTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tipsTv = (TextView) view;
    view = finder.findById(source, R.id.yueshi_plate);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233028' for field 'mPlateView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.plateView = (PlateView) view;
  }
  /**
   * Nulls exactly the four fields inject assigned, after the base class has reset its own.
   */
  public static void reset(TipsFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.suitableTv = null;
    target.unsuitableTv = null;
    target.tipsTv = null;
    target.plateView = null;
  }
}
