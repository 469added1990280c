package com.brarenia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.view.ScrollListView;

/**
 * Binds SelectAty's view fields from the inflated layout. Every binding is required, and a missing
 * view throws IllegalStateException naming the field.
 */
public class SelectAty$$ViewInjector
{
  public static void inject(Finder paramFinder, SelectAty paramT, Object paramObject)
  {
    View localView = paramFinder.findById(paramObject, R.id.group);
    if (localView == null)
      throw new IllegalStateException("Required view with id '2131232767' for field 'gRoup' was not found. If this view is optional add '@Optional' annotation.");
    // listView is bound from R.id.group.
    paramT.listView = ((ScrollListView)localView);
    localView = paramFinder.findById(paramObject, R.id.title);
    if (localView == null)
      throw new IllegalStateException("Required view with id '2131230820' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    paramT.titleView = ((TextView)localView);
    localView = paramFinder.findById(paramObject, R.id.back);
    if (localView == null)
      throw new IllegalStateException("Required view with id '2131230942' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    paramT.backView = ((TextView)localView);
    localView = paramFinder.findById(paramObject, R.id.sure);
    if (localView == null)
      throw new IllegalStateException("Required view with id '2131232181' for field 'sure' was not found. If this view is optional add '@Optional' annotation.");
    paramT.sureView = ((TextView)localView);
  }

  /**
   * Clears the bound views so the activity no longer holds them.
   */
  public static void reset(SelectAty paramT)
  {
    paramT.listView = null;
    paramT.titleView = null;
    paramT.backView = null;
    paramT.sureView = null;
  }
}
