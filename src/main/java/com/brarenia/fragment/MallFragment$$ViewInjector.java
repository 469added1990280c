/*
 * Binds the fragment's list through the platform id android.R.id.list after the base-class views,
 * so the mall layout must use that id. reset clears the list field after the base fields.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.XListView;

public class MallFragment$$ViewInjector {
    public static void inject(Finder finder, final MallFragment target, Object source) {
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
        View view = finder.findById(source, android.R.id.list);
        if (view == null) {
            throw new IllegalStateException("Required view with id '16908298' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The view under that id must be an XListView; a plain ListView would fail this cast.
        target.listView = (XListView) view;
    }

    public static void reset(MallFragment target) {
        FakeActionBarFragment$$ViewInjector.reset(target);
        target.listView = null;
    }
}
