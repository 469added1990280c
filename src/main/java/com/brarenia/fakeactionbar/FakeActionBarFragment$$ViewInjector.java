/*
 * Copies the fake action bar's views from an inflated layout into a FakeActionBarFragment's fields
 * and connects the search bar's editor and buttons to fragment methods. inject resolves each id
 * through the ButterKnife Finder against the given source, and reset sets the same nine fields
 * back to null, so the two must name the same fields.
 */
package com.brarenia.fakeactionbar;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class FakeActionBarFragment$$ViewInjector {
  /**
   * A plain lookup is assigned even when the view is missing, leaving its field null. The local
   * view is reused so that each listener is attached only when its own lookup found a view.
   */
  public static void inject(Finder finder, final FakeActionBarFragment fragment, Object source) {
    View view;
    fragment.titleText = (TextView) finder.findById(source, R.id.titleTv);
    fragment.leftButtons = (LinearLayout) finder.findById(source, R.id.leftBts);
    fragment.rightButtons = (LinearLayout) finder.findById(source, R.id.rightBts);
    fragment.normalBar = (RelativeLayout) finder.findById(source, R.id.normalBar);
    fragment.searchBar = (LinearLayout) finder.findById(source, R.id.searchBar);
    view = finder.findById(source, R.id.searchKeyEt);
    fragment.searchEdit = (EditText) view;
    // A layout without the search edit gets no listener, and searchEdit is simply null.
    if (view != null) {
      ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
          // Only the action id is passed on. The fragment's result tells the TextView whether the
          // action was handled, and onSearchAction returns true for every action.
          return fragment.onSearchAction(p1);
        }
      });
    }
    view = finder.findById(source, R.id.searchBt);
    fragment.searchButton = (Button) view;
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View p0) {
          // Pressing search only hides the soft keyboard; the query text is not read here.
          fragment.hideKeyboard();
        }
      });
    }
    view = finder.findById(source, R.id.cancelBt);
    fragment.cancelButton = (Button) view;
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View p0) {
          fragment.goBack();
        }
      });
    }
    view = finder.findById(source, R.id.clearBt);
    fragment.clearButton = (ImageButton) view;
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View p0) {
          fragment.clearSearchText();
        }
      });
    }
  }

  /**
   * Undoes inject field by field, so the fragment no longer references these views. Listeners that
   * were set stay on the views.
   */
  public static void reset(FakeActionBarFragment fragment) {
    fragment.titleText = null;
    fragment.leftButtons = null;
    fragment.rightButtons = null;
    fragment.normalBar = null;
    fragment.searchBar = null;
    fragment.searchEdit = null;
    fragment.searchButton = null;
    fragment.cancelButton = null;
    fragment.clearButton = null;
  }
}
