/*
 * Binds the views of Weight4Fragment's layout to its fields and later unbinds them. inject first
 * lets FakeActionBarFragment's injector bind the inherited fields. It then looks up each required
 * id in source through the Finder, casts the view to the field's widget type and stores it. reset
 * clears the inherited fields first, then these. Both methods touch the same thirteen fields, so a
 * field added to one must also be added to the other.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class Weight4Fragment$$ViewInjector {
  /**
   * Must run after the layout is inflated, since every id is searched for in source. The fields
   * are assigned directly, so they must stay reachable from this package and cannot be private.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.Weight4Fragment target, Object source) {
    // The parent injector runs first, so the inherited views are already bound if a lookup below
    // throws.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.view_bar);
    // A missing id fails here, with the field's name in the message, rather than as a null pointer
    // later in the fragment.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233173' for field 'mViewBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    // mViewBar stays a plain View; the fragment only reads its width.
    target.mViewBar = view;
    view = finder.findById(source, R.id.historyBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233287' for field 'mHistoryBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view with this id but of another type fails this cast with a ClassCastException.
    target.mHistoryBt = (android.widget.Button) view;
    view = finder.findById(source, R.id.youbiao_weight);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233174' for field 'mYouBiaoIv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mYouBiaoIv = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.lastWeightTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232075' for field 'mLastWeightTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLastWeightTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weightTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231312' for field 'mWeightTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mWeightTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weightVariationTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233145' for field 'mWeightVariationTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mWeightVariationTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.bodyFatTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231741' for field 'mBodyFatTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBodyFatTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.visceralFatTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233146' for field 'mVisceralFatTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mVisceralFatTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.boneTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232062' for field 'mBoneTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBoneTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.bodyWaterTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232061' for field 'mBodyWaterTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBodyWaterTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.muscleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131233147' for field 'mMuscleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mMuscleTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.pb_weight);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231608' for field 'pb' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pb = (android.widget.ProgressBar) view;
    view = finder.findById(source, R.id.messageTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231098' for field 'mMessageTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mMessageTv = (android.widget.TextView) view;
  }

  /**
   * Mirror of inject. Afterwards every view field of the fragment is null, so code touching them
   * must run only while they are bound.
   */
  public static void reset(com.brarenia.fragment.Weight4Fragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.mViewBar = null;
    target.mHistoryBt = null;
    target.mYouBiaoIv = null;
    target.mLastWeightTv = null;
    target.mWeightTv = null;
    target.mWeightVariationTv = null;
    target.mBodyFatTv = null;
    target.mVisceralFatTv = null;
    target.mBoneTv = null;
    target.mBodyWaterTv = null;
    target.mMuscleTv = null;
    target.pb = null;
    target.mMessageTv = null;
  }
}
