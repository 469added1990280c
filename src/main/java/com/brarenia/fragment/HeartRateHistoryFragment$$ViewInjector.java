/*
 * Binds the views of a HeartRateHistoryFragment layout into its fields and wires its two arrow
 * buttons, and reset clears those fields again. inject first lets
 * FakeActionBarFragment$$ViewInjector bind the inherited fields. It then looks up each id through
 * the Finder in a fixed order and stops with IllegalStateException at the first id missing from
 * source. reset follows the same order, parent first, then every field that inject set. The two
 * nested listeners hold the fragment and forward arrow clicks to its showPrevious and showNext.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.BarGraph;

public class HeartRateHistoryFragment$$ViewInjector {
  /**
   * Each lookup reuses the one view variable. The null check turns a missing id into an
   * IllegalStateException that names the field. The cast after it throws ClassCastException if the
   * id names a view of another type. Because lookups run in field order, a failure leaves the
   * earlier fields of target set and the later ones untouched.
   */
  public static void inject(Finder finder, final HeartRateHistoryFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.heartGraph);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232041' for field 'mHeartGraph' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mHeartGraph = (BarGraph) view;
    view = finder.findById(source, R.id.stepGraph);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232039' for field 'mStepGraph' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mStepGraph = (BarGraph) view;
    view = finder.findById(source, R.id.rateGraph);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232038' for field 'mRateGraph' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRateGraph = (BarGraph) view;
    view = finder.findById(source, R.id.distanceGraph);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232040' for field 'mDistanceGraph' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDistanceGraph = (BarGraph) view;
    view = finder.findById(source, R.id.dateTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230863' for field 'mDateTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDateTv = (TextView) view;
    view = finder.findById(source, R.id.heartvalue);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232047' for field 'rlTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rlTv = (TextView) view;
    view = finder.findById(source, R.id.stepvalue);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232049' for field 'stepTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stepTv = (TextView) view;
    view = finder.findById(source, R.id.distancevalue);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232051' for field 'dsTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dsTv = (TextView) view;
    view = finder.findById(source, R.id.heartBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232042' for field 'mHeartBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mHeartBt = (Button) view;
    view = finder.findById(source, R.id.stepBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232044' for field 'mStepBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mStepBt = (Button) view;
    view = finder.findById(source, R.id.rateBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232043' for field 'mRateBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRateBt = (Button) view;
    view = finder.findById(source, R.id.distanceBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232045' for field 'mDistanceBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDistanceBt = (Button) view;
    view = finder.findById(source, R.id.leftArrowBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231144' for field 'mLeftArrowBt' and method 'showPrevious' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLeftArrowBt = (ImageButton) view;
    // The click handler goes on the same view object just stored in mLeftArrowBt.
    // HeartRateHistoryFragment.initViews sets listeners only on the four tab buttons, so this is
    // the arrow's only click wiring.
    view.setOnClickListener(
      new ShowPreviousClickListener(target)
    );
    view = finder.findById(source, R.id.rightArrowBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231145' for field 'mRightArrowBt' and method 'showNext' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRightArrowBt = (ImageButton) view;
    view.setOnClickListener(
      new ShowNextClickListener(target)
    );
  }

  /**
   * Each field that inject set is nulled after the parent's. The arrow views keep their click
   * listeners, and those listeners still reference target.
   */
  public static void reset(HeartRateHistoryFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.mHeartGraph = null;
    target.mStepGraph = null;
    target.mRateGraph = null;
    target.mDistanceGraph = null;
    target.mDateTv = null;
    target.rlTv = null;
    target.stepTv = null;
    target.dsTv = null;
    target.mHeartBt = null;
    target.mStepBt = null;
    target.mRateBt = null;
    target.mDistanceBt = null;
    target.mLeftArrowBt = null;
    target.mRightArrowBt = null;
  }

    /**
     * Holds the target given to inject. It ignores the clicked view and always calls showPrevious,
     * which pages every graph back and refreshes the month label.
     */
    static final class ShowPreviousClickListener implements View.OnClickListener {
      private HeartRateHistoryFragment heartFragment;
      ShowPreviousClickListener(HeartRateHistoryFragment heartFragment) {
        this.heartFragment = heartFragment;
      }

      @Override public final void onClick(android.view.View view) {
        heartFragment.showPrevious();
      }
    }

    /**
     * Same as ShowPreviousClickListener, but it forwards to showNext.
     */
    static final class ShowNextClickListener implements View.OnClickListener {
      private HeartRateHistoryFragment heartFragment;
      ShowNextClickListener(HeartRateHistoryFragment heartFragment) {
        this.heartFragment = heartFragment;
      }

      @Override public final void onClick(android.view.View view) {
        heartFragment.showNext();
      }
    }
}
