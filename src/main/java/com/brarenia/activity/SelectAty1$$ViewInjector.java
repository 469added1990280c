/*
 * Binds the four view fields of SelectAty1 to views found through a ButterKnife finder, and clears
 * them again in reset. Every lookup is required. A missing view makes inject throw an
 * IllegalStateException, so fields bound before it stay set and the later ones stay null.
 */
package com.brarenia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.view.CustomLinearLayout;

public class SelectAty1$$ViewInjector {
  /**
   * The source is whatever the finder searches. The casts require the layout to give TextView for
   * back, sure and title and CustomLinearLayout for youyang_lv; any other type fails with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.brarenia.activity.SelectAty1 target, Object source) {
    View view;
    
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230942' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backBtn = (TextView)view;
    
    view = finder.findById(source, R.id.sure);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232181' for field 'sure' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sureBtn = (TextView)view;
    
    view = finder.findById(source, R.id.youyang_lv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232196' for field 'youyangLv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.youyangList = (CustomLinearLayout)view;
    
    view = finder.findById(source, R.id.title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230820' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleView = (TextView)view;
    
  }
  
  /**
   * Nulls every field that inject set, so the target no longer holds the old views.
   */
  public static void reset(com.brarenia.activity.SelectAty1 target) {
    target.backBtn = null;
    target.sureBtn = null;
    target.youyangList = null;
    target.titleView = null;
  }
}
