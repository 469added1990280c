/*
 * Connects the layout's bind-account button, found through the Finder in the given source, to
 * LoginTPActivity.bindAccount, so that each click starts the bind request.
 */
package com.brarenia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class LoginTPActivity$$ViewInjector {
  public static void inject(Finder finder, final LoginTPActivity activity, Object source) {
    View view = finder.findById(source, R.id.bindAccountBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232357' for method 'bindAccount' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View clicked) {
        activity.bindAccount();
      }
    });
  }

  /**
   * Nothing is held between inject and reset, so there is nothing to release.
   */
  public static void reset(LoginTPActivity activity) {
  }
}
