/*
 * Binds three views of InitDiabetesInro for ButterKnife: the next, back and content ids are found
 * in source through finder, cast to Button, ImageView and TextView, and stored in the target's
 * package-private fields. inject throws IllegalStateException at the first id not found, so later
 * fields stay unset, and reset sets all three to null.
 */
package com.brarenia.init;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;

public class InitDiabetesInro$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brarenia.init.InitDiabetesInro target, Object source) {
    View view;
    view = finder.findById(source, R.id.next);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231399' for field 'nextBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nextButton = (Button) view;
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230942' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backButton = (ImageView) view;
    view = finder.findById(source, R.id.content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231441' for field 'tv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.contentText = (TextView) view;
  }

  public static void reset(com.brarenia.init.InitDiabetesInro target) {
    target.nextButton = null;
    target.backButton = null;
    target.contentText = null;
  }
}
