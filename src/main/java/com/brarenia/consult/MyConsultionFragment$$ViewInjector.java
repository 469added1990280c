/*
 * Binds the list view of MyConsultionFragment from its layout and unbinds it again. inject runs
 * the FakeActionBarFragment injector first so the inherited fields are bound, then looks up the
 * list view and throws if it is absent; reset nulls the same fields in the same order.
 */
package com.brarenia.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.XListView;

public class MyConsultionFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final MyConsultionFragment target, Object source) {
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

        View view;
        view = finder.findById(source, R.id.myConsultionListView);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232406' for field 'xListView' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast assumes the layout declares this id as an XListView; another view type fails
        // here with a ClassCastException.
        target.xListView = (XListView)view;
    }

    public static void reset(MyConsultionFragment target) {
        FakeActionBarFragment$$ViewInjector.reset(target);

        target.xListView = null;
    }
}
