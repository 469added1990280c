/*
 * Binds OrderFoodParentFragment's four view fields to views found by id in a source, after first
 * running the FakeActionBarFragment binding, and clears them again in reset. Each of the four
 * views is required. A missing one stops inject with an IllegalStateException, and the fields
 * bound before it keep their values.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class OrderFoodParentFragment$$ViewInjector {
  public static void inject(Finder finder, final OrderFoodParentFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    // One variable is reused for each lookup, and each result is null-checked before it is cast to
    // the field's type.
    View view;
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230942' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backButton = (ImageView) view;
    view = finder.findById(source, R.id.overflow);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232509' for field 'mOverflowBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.overflowButton = (ImageView) view;
    view = finder.findById(source, R.id.address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231427' for field 'mlocation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.locationLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.canbie);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232513' for field 'canbie' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.availabilityText = (TextView) view;
  }

  public static void reset(OrderFoodParentFragment target) {
    // The parent's fields are reset first, in the same order as in inject.
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.backButton = null;
    target.overflowButton = null;
    target.locationLayout = null;
    target.availabilityText = null;
  }
}
