/*
 * Binds the four views NewWeight4Activity uses to its fields, and can clear them again. inject
 * must run after the activity's layout is set, because every lookup goes through the finder
 * against that layout.
 */
package com.brarenia.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;

public class NewWeight4Activity$$ViewInjector {
    /**
     * Ids are looked up in order. A missing view throws IllegalStateException and stops injection,
     * so fields assigned before it stay set and later ones stay null. A different widget type
     * under an id fails the cast with ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.brarenia.activity.NewWeight4Activity target, Object source) {
        View view;
        view = finder.findById(source, R.id.historyBt);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131233287' for field 'mHistoryBt' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mHistoryBt = (Button) view;
        view = finder.findById(source, R.id.pb_weight);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231608' for field 'pb' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.pb = (ProgressBar) view;
        view = finder.findById(source, R.id.viewPager);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230866' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.viewPager = (ViewPager) view;
        view = finder.findById(source, R.id.messageTv);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231098' for field 'mMessageTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mMessageTv = (TextView) view;
    }

    /**
     * Only nulls the same four fields, leaving the views themselves as they are.
     */
    public static void reset(com.brarenia.activity.NewWeight4Activity target) {
        target.mHistoryBt = null;
        target.pb = null;
        target.viewPager = null;
        target.mMessageTv = null;
    }
}
