/*
 * Binds the views of an InitSportFlavor1 screen to that screen's fields and wires one click
 * handler, looking each id up through the Butter Knife Finder on the given source. inject walks
 * ten ids in a fixed order, casting each found view to its field type. As soon as one id is
 * missing it throws IllegalStateException naming the id and field, so fields bound before that
 * point stay set. reset clears the nine view fields again. The question view has no field, so its
 * listener is not touched by reset.
 */
package com.brarenia.init;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

// Generated code from Butter Knife. Do not modify!
public class InitSportFlavor1$$ViewInjector {
  /**
   * Each lookup reuses the single view variable. A view of the wrong type at an id fails with
   * ClassCastException at the cast, not with the IllegalStateException used for a missing view.
   */
  public static void inject(Finder finder, final InitSportFlavor1 target, Object source) {
    View view;
    view = finder.findById(source, R.id.next);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.next
          + "' for field 'nextBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nextBt = (Button) (view);
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.back
          + "' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.back = (ImageView) (view);
    view = finder.findById(source, R.id.sport_like);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.sport_like
          + "' for field 'sportLike' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportLike = (RelativeLayout) (view);
    view = finder.findById(source, R.id.sport_rank);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.sport_rank
          + "' for field 'sportRank' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportRank = (RelativeLayout) (view);
    view = finder.findById(source, R.id.sport_amount);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.sport_amount
          + "' for field 'sportAmount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportAmount = (RelativeLayout) (view);
    view = finder.findById(source, R.id.check_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.check_time
          + "' for field 'checkbox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkbox = (CheckBox) (view);
    view = finder.findById(source, R.id.sport_like_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.sport_like_tv
          + "' for field 'likeTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.likeTv = (TextView) (view);
    view = finder.findById(source, R.id.sport_rank_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.sport_rank_tv
          + "' for field 'rankTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rankTv = (TextView) (view);
    view = finder.findById(source, R.id.sport_amount_tv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.sport_amount_tv
          + "' for field 'amountTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.amountTv = (TextView) (view);
    // The question view is never stored. It only gets a listener that forwards the clicked view to
    // target.clickEvent, which is why its error message names both a field and a method.
    view = finder.findById(source, R.id.question);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.question
          + "' for field 'question' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(
          View clicked) {
          target.clickEvent(clicked);
        }
      });
  }

  /**
   * Nulls exactly the nine fields that inject assigned. Listeners already set on the views,
   * including the one on the question view, are left in place.
   */
  public static void reset(InitSportFlavor1 target) {
    target.nextBt = null;
    target.back = null;
    target.sportLike = null;
    target.sportRank = null;
    target.sportAmount = null;
    target.checkbox = null;
    target.likeTv = null;
    target.rankTv = null;
    target.amountTv = null;
  }
}
