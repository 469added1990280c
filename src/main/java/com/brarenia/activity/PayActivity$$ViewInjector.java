/*
 * ButterKnife view binder for PayActivity, run through ButterKnife.inject after setContentView. It
 * looks up each required view by id in the given source and casts it into the activity's
 * package-visible field. When a view is missing, it throws IllegalStateException naming the field
 * or method. The speed-pay button is not stored; it only gets a click listener that calls
 * performSpeedPay.
 */
package com.brarenia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;

public class PayActivity$$ViewInjector {

  /**
   * Views are bound one after another, so if a later view is missing the exception is thrown after
   * the earlier fields are already assigned.
   */
  public static void inject(ButterKnife.Finder finder, final PayActivity activity, Object source) {
    View view;
    view = finder.findById(source, R.id.productTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232541' for field 'productTitleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    activity.productTitleTv = (TextView) view;
    view = finder.findById(source, R.id.productTeaserTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232542' for field 'productTeaserTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    activity.productTeaserTv = (TextView) view;
    view = finder.findById(source, R.id.productPriceTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232543' for field 'productPriceTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    activity.productPriceTv = (TextView) view;
    view = finder.findById(source, R.id.buy_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232540' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    activity.back = (ImageView) view;
    view = finder.findById(source, R.id.alipay_speed_bt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232544' for method 'performSpeedPay' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The listener holds the final activity parameter, so each click calls performSpeedPay on the
    // activity that was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(View v) {
          activity.performSpeedPay();
        }
      });
  }

  /**
   * Clears the four stored views. The click listener set on the speed-pay button stays attached to
   * that view.
   */
  public static void reset(PayActivity target) {
    target.productTitleTv = null;
    target.productTeaserTv = null;
    target.productPriceTv = null;
    target.back = null;
  }
}
