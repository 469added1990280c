/*
 * Binds four views of a SelectAty to its fields. inject finds each id through the Finder in source
 * and casts it to the field's type: the list first, then title, back and sure. reset sets the same
 * four fields to null.
 */
package com.brarenia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.view.ScrollListView;

public class SelectAty$$ViewInjector
{
  public static void inject(Finder finder, SelectAty target, Object source)
  {
    View view = finder.findById(source, R.id.group);
    // A missing view throws IllegalStateException at once, and the fields after it are left unset.
    if (view == null)
      throw new IllegalStateException("Required view with id '2131232767' for field 'gRoup' was not found. If this view is optional add '@Optional' annotation.");
    // The cast means the group view in the layout must be a ScrollListView.
    target.listView = ((ScrollListView)view);
    view = finder.findById(source, R.id.title);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131230820' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    target.titleView = ((TextView)view);
    view = finder.findById(source, R.id.back);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131230942' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    target.backView = ((TextView)view);
    view = finder.findById(source, R.id.sure);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131232181' for field 'sure' was not found. If this view is optional add '@Optional' annotation.");
    target.sureView = ((TextView)view);
  }

  public static void reset(SelectAty target)
  {
    target.listView = null;
    target.titleView = null;
    target.backView = null;
    target.sureView = null;
  }
}
