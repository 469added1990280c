/*
 * Binds the fragment's view fields to views looked up by resource id, and later clears them.
 * inject first lets the parent fragment's injector fill the inherited fields. It then asks the
 * Finder for each id in turn, stops with IllegalStateException at the first id that yields no
 * view, and casts each found view to its field's type. reset runs the same two stages in the same
 * order and sets every field back to null.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.HorizontalListView;

public class ActivityIndexFragment$$ViewInjector
{
    /**
     * source is whatever the Finder searches. Fields assigned before a missing id stay assigned
     * when the exception is thrown.
     */
    public static void inject(ButterKnife.Finder finder, final com.brarenia.fragment.ActivityIndexFragment target, Object source)
    {
        // The parent's fields are filled first, so a missing parent view fails before any field of
        // this class is touched.
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findById(source, R.id.button1);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230859' for field 'radioButton1' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast throws ClassCastException if the layout holds another kind of view at this id.
        target.stepButton = (Button) view;
        view = finder.findById(source, R.id.button2);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230860' for field 'radioButton2' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.kcalButton = (Button) view;
        view = finder.findById(source, R.id.button3);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230861' for field 'radioButton3' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.distanceButton = (Button) view;
        view = finder.findById(source, R.id.button4);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230862' for field 'radioButton4' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.bpmButton = (Button) view;
        view = finder.findById(source, R.id.pager);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230865' for field 'container' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The view found under the pager id becomes the horizontal day list, so that id must name
        // a HorizontalListView.
        target.dayList = (HorizontalListView) view;
        view = finder.findById(source, R.id.dateTv);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230863' for field 'dateTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.dateText = (TextView) view;
        view = finder.findById(source, R.id.juiceTv);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230858' for field 'juiceTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.descText = (TextView) view;
        view = finder.findById(source, R.id.msgTv);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230856' for field 'msgTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.valueText = (TextView) view;
        view = finder.findById(source, R.id.danwei);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230857' for field 'danwei' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.unitText = (TextView) view;
    }

    /**
     * Nulling the fields drops the fragment's references to the old view hierarchy. inject must
     * run again before the fields are read.
     */
    public static void reset(com.brarenia.fragment.ActivityIndexFragment target)
    {
        FakeActionBarFragment$$ViewInjector.reset(target);
        target.stepButton = null;
        target.kcalButton = null;
        target.distanceButton = null;
        target.bpmButton = null;
        target.dayList = null;
        target.dateText = null;
        target.descText = null;
        target.valueText = null;
        target.unitText = null;
    }
}
