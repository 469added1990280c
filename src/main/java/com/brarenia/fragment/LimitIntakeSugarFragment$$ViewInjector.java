/*
 * Binds the single added-sugar text view of a LimitIntakeSugarFragment after the base-class views,
 * throwing IllegalStateException if the id is absent. reset clears the same field after the base
 * fields.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class LimitIntakeSugarFragment$$ViewInjector {
    public static void inject(Finder finder, final LimitIntakeSugarFragment target, Object source) {
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
        View view = finder.findById(source, R.id.sugarLimitTv);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232347' for field 'sugarLimitTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast requires the view under this id to be a TextView; any other class throws
        // ClassCastException.
        target.sugarText = (TextView) view;
    }

    public static void reset(LimitIntakeSugarFragment target) {
        FakeActionBarFragment$$ViewInjector.reset(target);
        target.sugarText = null;
    }
}
