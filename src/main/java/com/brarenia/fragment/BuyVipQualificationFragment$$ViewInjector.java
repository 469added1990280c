/*
 * Binds the fragment's product ListView from a layout and clears it again. inject first runs the
 * base action-bar binder so those inherited views are set. It then looks up the list by id and
 * throws if it is absent.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class BuyVipQualificationFragment$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder,
                              final com.brarenia.fragment.BuyVipQualificationFragment target, Object source) {
        com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(
                finder, target, source);
        View view;
        view = finder.findById(source, R.id.productLv);
        // A missing list view raises an IllegalStateException naming the field at inject time,
        // instead of a null list turning up later.
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '2131231048' for field 'productLv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.productList = (ListView) view;
    }

    public static void reset(com.brarenia.fragment.BuyVipQualificationFragment target) {
        com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
        // reset clears the base views before this fragment's list, in the same order inject set
        // them.
        target.productList = null;
    }
}
