/*
 * Binds ExploreFragment's views and click handlers from a view source, after first letting the
 * FakeActionBarFragment injector bind the inherited fields, and reset clears those references
 * again. Each view is looked up by resource id in a fixed order. A missing view stops binding with
 * an IllegalStateException, so fields set before it stay assigned and later ones stay unset. Two
 * of the views get click listeners that call goWeibo and goConsult on the target.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;

public class ExploreFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brarenia.fragment.ExploreFragment target, Object source) {
    // The parent binding runs first so the inherited action-bar fields are set before this
    // fragment's own views are wired.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.mall_img);
    if (view == null) {
      // The message shows the numeric resource id and the field name, so a missing view points at
      // the layout entry that lacks it.
      throw new IllegalStateException("Required view with id '" + "2131231695" + "' for field 'img' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.img = (ImageView) view;
    view = finder.findById(source, R.id.community_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231688" + "' for field 'weiboContain' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weiboContain = (LinearLayout) view;
    view = finder.findById(source, R.id.explore_weibo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231686" + "' for field 'weiboPart' and method 'goWeibo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weiboPart = (RelativeLayout) view;
    // The listener is final-captured on target, so clicks reach whichever fragment instance was
    // injected, even after reset has nulled its fields.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(
          android.view.View p0) {
          target.goWeibo();
        }
      });
    view = finder.findById(source, R.id.group_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231690" + "' for field 'groupContain' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.groupContain = (GridView) view;
    view = finder.findById(source, R.id.consult_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231693" + "' for field 'consultContain' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.consultContain = (LinearLayout) view;
    // This view is looked up only to attach goConsult and is not stored in any field of the
    // target.
    view = finder.findById(source, R.id.explore_consult1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231691" + "' for method 'goConsult' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(
          android.view.View p0) {
          target.goConsult();
        }
      });
  }

  /**
   * Undoes inject for this class and then for its parent; listeners set on the views are not
   * removed here, only the field references.
   */
  public static void reset(com.brarenia.fragment.ExploreFragment target) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
    target.img = null;
    target.weiboContain = null;
    target.weiboPart = null;
    target.groupContain = null;
    target.consultContain = null;
  }
}
