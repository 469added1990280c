/*
 * Binds the two text views of a nutrient row holder, title_tv and content_tv, from the given
 * source through ButterKnife's Finder, throwing IllegalStateException when either id is absent;
 * reset sets both fields back to null.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class YueYouFragment$NutrientsAdapter$Holder$$ViewInjector {
  /**
   * Reached from the Holder constructor through ButterKnife.inject, with the inflated row view as
   * source.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.YueYouFragment.NutrientsAdapter.Holder target, Object source) {
    View view;
    view = finder.findById(source, R.id.title_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232464' for field 'titleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.content_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232465' for field 'contentTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.contentTv = (android.widget.TextView) view;
  }

  public static void reset(com.brarenia.fragment.YueYouFragment.NutrientsAdapter.Holder target) {
    target.titleTv = null;
    target.contentTv = null;
  }
}
