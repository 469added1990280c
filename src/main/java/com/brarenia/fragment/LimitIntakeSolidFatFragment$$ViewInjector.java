/*
 * Binds the single solid-fat text view of a LimitIntakeSolidFatFragment after the base-class
 * views, throwing IllegalStateException if the id is absent. reset clears the same field after the
 * base fields.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class LimitIntakeSolidFatFragment$$ViewInjector {
    public static void inject(Finder finder, final LimitIntakeSolidFatFragment target, Object source) {
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
        View view = finder.findById(source, R.id.solidFatLimitTv);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232349' for field 'sugarLimitTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast requires the view under this id to be a TextView; any other class throws
        // ClassCastException.
        target.solidFatText = (TextView) view;
    }

    public static void reset(LimitIntakeSolidFatFragment target) {
        FakeActionBarFragment$$ViewInjector.reset(target);
        target.solidFatText = null;
    }
}
