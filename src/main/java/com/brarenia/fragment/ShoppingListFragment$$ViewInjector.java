/*
 * Binds a ShoppingListFragment's views from a source through the Finder. After the parent's
 * bindings, it looks up the duration text, the loading icon and the list view, and casts each into
 * the fragment's fields. It then makes the healthy-layout header call checkHealthy when tapped.
 * reset clears the same three fields after the parent's reset.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class ShoppingListFragment$$ViewInjector {
  public static void inject(Finder finder, final ShoppingListFragment target, Object source) {
    // Parent bindings run first, so the action bar views are in place before this fragment's own
    // views are bound.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.tv_healthy_duration);
    // Every lookup here is required. A null result throws IllegalStateException, and any fields
    // after it stay unbound.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231176" + "' for field 'tv_healthy_duration' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.durationText = (TextView) view;
    view = finder.findById(source, R.id.iv_healthy);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231175" + "' for field 'ivHealthy' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.healthyIcon = (ImageView) view;
    view = finder.findById(source, R.id.lv_shopping);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131232891" + "' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shoppingListView = (ListView) view;
    view = finder.findById(source, R.id.healthy_layout2_head);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231174" + "' for method 'checkHealthy' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The header view is not stored in a field. Only its listener holds a reference, to the
    // fragment.
    view.setOnClickListener(new CheckHealthyClickListener(target));
  }

  public static void reset(ShoppingListFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.durationText = null;
    target.healthyIcon = null;
    target.shoppingListView = null;
  }

    /**
     * Forwards each header tap to target.checkHealthy.
     */
    static final class CheckHealthyClickListener implements View.OnClickListener {
      private ShoppingListFragment target;

       CheckHealthyClickListener(ShoppingListFragment target) {
        this.target = target;
      }

      @Override public final void onClick(View view) {
        target.checkHealthy();
      }
    }
}
