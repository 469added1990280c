/*
 * Binds the next button and back image of InitEndAty, throwing IllegalStateException at the first
 * id the Finder cannot find; reset sets both fields back to null.
 */
package com.brarenia.init;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class InitEndAty$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.init.InitEndAty target, Object source) {
    View view;
    view = finder.findById(source, R.id.next);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231399' for field 'nextBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nextButton = (android.widget.Button) view;

    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230942' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The same back id is cast to TextView by InitFoodFlavor2's injector, so each layout must use
    // the widget type its own injector expects.
    target.backButton = (android.widget.ImageView) view;

  }

  public static void reset(com.brarenia.init.InitEndAty target) {
    target.nextButton = null;
    target.backButton = null;
  }
}
