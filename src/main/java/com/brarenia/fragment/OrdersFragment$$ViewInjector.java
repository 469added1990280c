/*
 * Binds OrdersFragment's list view to the source's android.R.id.list view after running the parent
 * fragment injector, and reset clears it after the parent reset. A missing list view stops inject
 * with an IllegalStateException.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.XListView;

public class OrdersFragment$$ViewInjector {

    public static void inject(Finder finder, final OrdersFragment target, Object source) {
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

        View view;
        view = finder.findById(source, android.R.id.list);
        if (view == null) {
            throw new IllegalStateException("Required view with id '16908298' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.listView = (XListView) view;
    }

    public static void reset(OrdersFragment target) {
        FakeActionBarFragment$$ViewInjector.reset(target);

        target.listView = null;
    }
}
