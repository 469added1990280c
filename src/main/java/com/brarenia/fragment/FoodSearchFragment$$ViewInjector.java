/*
 * Binds the views of FoodSearchFragment's layout to its package-private fields and connects the
 * search box's keyboard action to the fragment. inject first runs the superclass binder. It then
 * looks up each required id through the Finder, casts the view and stores it, and adds an
 * editor-action listener to the search input. reset mirrors this: it clears the superclass fields
 * and then nulls every field that inject set.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import android.view.KeyEvent;

public class FoodSearchFragment$$ViewInjector {

    /**
     * Views are looked up in the order the fields are assigned. A missing id throws
     * IllegalStateException right away, so the fields already set stay set and the later ones stay
     * null.
     */
    public static void inject(Finder finder, FoodSearchFragment target, Object source) {
        // The base-class views are bound before this class's own views, so they are ready whenever
        // these fields are.
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

        View foodListView = finder.findById(source, R.id.lv_query1);
        if (foodListView == null) {
            throw new IllegalStateException("Required view with id '2131231569' for field 'lv_Foods' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.foodList = (ListView) foodListView;

        View searchInputView = finder.findById(source, R.id.searchKeyEt1);
        if (searchInputView == null) {
            throw new IllegalStateException("Required view with id '2131231566' for field 'et_FoodName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.searchInput = (EditText) searchInputView;
        ((TextView) searchInputView).setOnEditorActionListener(new SearchEditorActionListener(target));

        View typeButtonView = finder.findById(source, R.id.query_btn_type1);
        if (typeButtonView == null) {
            throw new IllegalStateException("Required view with id '2131231564' for field 'btn_Type' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.typeButton = (TextView) typeButtonView;

        View searchBarView = finder.findById(source, R.id.searchBar1);
        if (searchBarView == null) {
            throw new IllegalStateException("Required view with id '2131231563' for field 'lin' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.searchBar = (LinearLayout) searchBarView;

        View searchButtonView = finder.findById(source, R.id.search_btn1);
        if (searchButtonView == null) {
            throw new IllegalStateException("Required view with id '2131231568' for field 'tv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.searchButton = (TextView) searchButtonView;

        View clearButtonView = finder.findById(source, R.id.clearBt1);
        if (clearButtonView == null) {
            throw new IllegalStateException("Required view with id '2131231567' for field 'clearBtn' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.clearButton = (ImageButton) clearButtonView;
    }


    /**
     * Calls the superclass reset first, then drops each reference so the fragment no longer points
     * at views from the torn-down layout.
     */
    public static void reset(FoodSearchFragment target) {
        FakeActionBarFragment$$ViewInjector.reset(target);
        target.foodList = null;
        target.searchInput = null;
        target.typeButton = null;
        target.searchBar = null;
        target.searchButton = null;
        target.clearButton = null;
    }

    /**
     * Keeps a strong reference to the fragment for as long as the EditText holds this listener.
     */
    static final class SearchEditorActionListener implements TextView.OnEditorActionListener {

        private FoodSearchFragment fragment;

        SearchEditorActionListener(FoodSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            return this.fragment.onSearchAction(actionId);
        }
    }
}
