/*
 * Binds the views of the alcohol limit layout into the fields of a LimitAllFragment, and clears
 * them again. inject first calls the base-class injector so that inherited fields are bound. It
 * then looks up each id through the ButterKnife Finder and casts the result into the matching
 * field. reset follows the same order: it nulls the base fields first and then the fragment's own
 * seven fields, so afterwards the fragment holds none of these view references.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class LimitAllFragment$$ViewInjector {
    /**
     * Each lookup fails fast. A missing id throws IllegalStateException before the cast, so fields
     * bound earlier stay assigned and later ones stay null. A view of another class under a known
     * id fails in the cast with ClassCastException.
     */
    public static void inject(Finder finder, final LimitAllFragment target, Object source) {
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
        View view = finder.findById(source, R.id.alcoholStrengthEt);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232344' for field 'alcoholStrengthEt' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.strengthInput = (EditText) view;
        view = finder.findById(source, R.id.alcoholIntakeTv);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232345' for field 'alcoholIntakeTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.intakeText = (TextView) view;
        view = finder.findById(source, R.id.alcoholLimitOn8Tv);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232336' for field 'alcoholLimitOn8Tv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.limitOn8Text = (TextView) view;
        view = finder.findById(source, R.id.alcoholLimitOn12Tv);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232339' for field 'alcoholLimitOn12Tv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.limitOn12Text = (TextView) view;
        view = finder.findById(source, R.id.alcoholLimitOn50Tv);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232342' for field 'alcoholLimitOn50Tv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.limitOn50Text = (TextView) view;
        view = finder.findById(source, R.id.solidFatLimitTv);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232349' for field 'soildLimitTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.solidFatLimitText = (TextView) view;
        view = finder.findById(source, R.id.sugarLimitTv);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232347' for field 'sugarLimitTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.sugarLimitText = (TextView) view;
    }

    /**
     * Clears every field that inject assigned, starting with the base-class fields, so no field
     * keeps a view after this call.
     */
    public static void reset(LimitAllFragment target) {
        FakeActionBarFragment$$ViewInjector.reset(target);
        target.strengthInput = null;
        target.intakeText = null;
        target.limitOn8Text = null;
        target.limitOn12Text = null;
        target.limitOn50Text = null;
        target.solidFatLimitText = null;
        target.sugarLimitText = null;
    }
}
