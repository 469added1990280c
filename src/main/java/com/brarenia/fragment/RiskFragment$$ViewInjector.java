/*
 * Binds RiskFragment's nutrient container and three text views by id. It wires click listeners
 * that forward to the fragment's Check, FoodLack and VerticalLack methods. The
 * FakeActionBarFragment injector handles inherited members first. reset nulls the four stored view
 * fields; the listeners stay attached to their views.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.diabetes.R;

public class RiskFragment$$ViewInjector {
  /**
   * target is final because the anonymous listeners capture it. Lookups run in order: nutriLn,
   * scoreTv, health_score, check, foodLack, verticalLack. The first missing id throws
   * IllegalStateException and leaves the later views unbound and without listeners.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.RiskFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.nutriLn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232683' for field 'nutriLn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nutriContainer = (LinearLayout) view;
    view = finder.findById(source, R.id.scoreTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232680' for field 'scoreTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scoreTv = (TextView) view;
    view = finder.findById(source, R.id.health_score);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232677' for field 'health_score' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.healthScoreTv = (TextView) view;
    view = finder.findById(source, R.id.check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231981' for field 'check' and method 'Check' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkTv = (TextView) view;
    // The check view is both stored as checkTv and made clickable; a tap calls Check on this same
    // fragment instance.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.Check();
        }
      }
    );

    // The foodLack and verticalLack views only get listeners and are never stored, which is why
    // reset has nothing to clear for them.
    view = finder.findById(source, R.id.foodLack);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232679' for method 'FoodLack' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.FoodLack();
        }
      }
    );

    view = finder.findById(source, R.id.verticalLack);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232681' for method 'VerticalLack' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.VerticalLack();
        }
      }
    );

  }

  /**
   * Clears the parent's fields and then the four stored views.
   */
  public static void reset(com.brarenia.fragment.RiskFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.nutriContainer = null;
    target.scoreTv = null;
    target.healthScoreTv = null;
    target.checkTv = null;
  }
}
