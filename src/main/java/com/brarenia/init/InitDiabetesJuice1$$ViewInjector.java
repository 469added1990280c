/*
 * Binds the five views InitDiabetesJuice1 needs to its package-private fields, and clears them
 * again. inject looks up each id through the Finder on source in a fixed order. It throws
 * IllegalStateException at the first lookup that returns null, so fields set before that point
 * stay set and later ones are left untouched. reset nulls the same five fields. The activity
 * reaches inject through ButterKnife.inject(this), which it calls after setContentView so that the
 * ids can be found.
 */
package com.brarenia.init;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class InitDiabetesJuice1$$ViewInjector {
  public static void inject(Finder finder, final com.brarenia.init.InitDiabetesJuice1 target, Object source) {
    View view;
    view = finder.findById(source, R.id.next);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231399' for field 'nextBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is checked at run time, so binding this id to a widget of another type in the
    // layout throws ClassCastException here.
    target.nextButton = (android.widget.Button) view;

    view = finder.findById(source, R.id.blood_presure);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231444' for field 'blood' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodLayout = (android.widget.RelativeLayout) view;

    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230942' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backButton = (android.widget.ImageView) view;

    view = finder.findById(source, R.id.blood_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231446' for field 'bloodTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodTextView = (android.widget.TextView) view;

    view = finder.findById(source, R.id.container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230973' for field 'container' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.container = (android.widget.LinearLayout) view;

  }

  public static void reset(com.brarenia.init.InitDiabetesJuice1 target) {
    target.nextButton = null;
    target.bloodLayout = null;
    target.backButton = null;
    target.bloodTextView = null;
    target.container = null;
  }
}
