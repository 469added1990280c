/*
 * Binds WelcomeAty's next button and back image by id through ButterKnife's Finder, throwing
 * IllegalStateException if either view is missing from the layout. reset sets both fields back to
 * null.
 */
package com.brarenia.init;

import android.view.View;

import butterknife.ButterKnife;
import com.brarenia.diabetes.R;

public class WelcomeAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WelcomeAty target, Object source) {
    View view;
    view = finder.findById(source, R.id.next);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231399' for field 'nextBt' was not found. If this view is " +
          "optional add '@Optional' annotation.");
    }
    target.nextBt = (android.widget.Button) view;
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230942' for field 'back' was not found. If this view is " +
          "optional add '@Optional' annotation.");
    }
    target.backIv = (android.widget.ImageView) view;
  }

  /**
   * Clears the two references inject assigned, so the activity stops holding its views.
   */
  public static void reset(WelcomeAty target) {
    target.nextBt = null;
    target.backIv = null;
  }
}
