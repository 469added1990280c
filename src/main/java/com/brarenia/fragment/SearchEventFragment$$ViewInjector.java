/*
 * Binds SearchEventFragment's views from a layout source and clears them again. inject first lets
 * the parent class's injector bind its own views. It then looks up four views by resource id,
 * casts them into the fragment's fields, and sends clicks on the search button to searchEvent.
 * reset mirrors this: it calls the parent reset and nulls the same four fields.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class SearchEventFragment$$ViewInjector {
  
  /**
   * Any required view that comes back null aborts with IllegalStateException, and the fields
   * assigned before that point stay set.
   */
  public static void inject(Finder finder, final SearchEventFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.prlv_event_newpublish);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232432' for field 'lv_event' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares this id as a ListView; any other widget type fails here
    // with ClassCastException.
    target.listView = (ListView) view;
    view = finder.findById(source, R.id.iv_event_refresh);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231935' for field 'iv_Refresh' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshImage = (ImageView) view;
    view = finder.findById(source, R.id.et_KeyName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231071' for field 'et_KeyName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.keyNameEdit = (EditText) view;
    view = finder.findById(source, R.id.ll_refresh);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232738' for field 'll_Refresh' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.search_event);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232737' for method 'searchEvent' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The search button itself is not stored; its listener keeps the fragment and forwards every
    // click to searchEvent.
    view.setOnClickListener(new SearchEventClickListener(target));
  }

  /**
   * The click listener on the search button stays in place; only the four fields are cleared.
   */
  public static void reset(SearchEventFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.listView = null;
    target.refreshImage = null;
    target.keyNameEdit = null;
    target.refreshLayout = null;
  }

    static final class SearchEventClickListener implements View.OnClickListener {
      private SearchEventFragment target;

      SearchEventClickListener(SearchEventFragment target) {
        this.target = target;
      }

      @Override public final void onClick(View view) {
        target.searchEvent(view);
      }
    }
}
