/*
 * ButterKnife binder for PaySuccessActivity. It finds the VIP codes text and button by id, throws
 * IllegalStateException when either is missing, stores both, and makes the button's click call
 * checkVIPCodes. reset clears the two stored views.
 */
package com.brarenia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;

public class PaySuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PaySuccessActivity activity, Object source) {
    View view;
    view = finder.findById(source, R.id.checkVIPCodesTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232546' for field 'checkVIPCodesTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    activity.checkVIPCodesTv = (TextView) view;
    view = finder.findById(source, R.id.checkVIPCodesBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232547' for field 'checkVIPCodesBt' and method 'checkVIPCodes' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The button is both stored and wired, so the field and the click listener refer to the same
    // view.
    activity.checkVIPCodesBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(View v) {
          activity.checkVIPCodes();
        }
      });
  }

  public static void reset(PaySuccessActivity target) {
    target.checkVIPCodesTv = null;
    target.checkVIPCodesBt = null;
  }
}
