/*
 * Binds PramsFakeFragment's stop button and eight sport metric text views after running the parent
 * fragment's injector, and routes the button's click to EndSport. Every id is required, and a
 * missing one aborts inject with an IllegalStateException naming the field. reset runs the parent
 * reset and then nulls all nine fields.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class PramsFakeFragment$$ViewInjector {

    /**
     * target is final so the anonymous listener can capture it. Each click calls EndSport on this
     * same fragment instance.
     */
    public static void inject(Finder finder, final PramsFakeFragment target, Object source) {
        // Bindings of the parent type are applied first, before any lookup below can throw.
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

        View view;
        view = finder.findById(source, R.id.end_sport);
        if (view == null) {
            // The field names in these messages, such as btn or diastanceTv, are not the Java
            // field names they fill. Trace a failure by the id rather than by the message text.
            throw new IllegalStateException("Required view with id '2131232946' for field 'btn' and method 'EndSport' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.endSportButton = (Button) view;
        // The listener is attached before the remaining lookups, so the click handler stays on the
        // button even if a later lookup throws.
        view.setOnClickListener(
                    new android.view.View.OnClickListener() {
                      public void onClick(android.view.View p0) {
          target.EndSport();
                      }
                    }
        );
        view = finder.findById(source, R.id.sport_distance);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232900' for field 'diastanceTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.distanceTv = (TextView) view;

        view = finder.findById(source, R.id.sport_kcal);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232897' for field 'kcalTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.kcalTv = (TextView) view;

        view = finder.findById(source, R.id.stepnum);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232417' for field 'stepTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.stepTv = (TextView) view;

        view = finder.findById(source, R.id.sport_speed);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232901' for field 'speedTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.speedTv = (TextView) view;

        view = finder.findById(source, R.id.sport_rate);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232898' for field 'sportRateTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.sportRateTv = (TextView) view;

        // Ids and fields pair by position here: max_rat fills maxRateTv.
        view = finder.findById(source, R.id.max_rat);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232945' for field 'maxRateTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.maxRateTv = (TextView) view;

        view = finder.findById(source, R.id.min_rate);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232943' for field 'minRateTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.minRateTv = (TextView) view;

        view = finder.findById(source, R.id.aver_rate);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232944' for field 'averRateTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.averRateTv = (TextView) view;
    }

    /**
     * The button's click listener from inject is left on the view; only the field references are
     * cleared.
     */
    public static void reset(PramsFakeFragment target) {
        FakeActionBarFragment$$ViewInjector.reset(target);

        target.endSportButton = null;
        target.distanceTv = null;
        target.kcalTv = null;
        target.stepTv = null;
        target.speedTv = null;
        target.sportRateTv = null;
        target.maxRateTv = null;
        target.minRateTv = null;
        target.averRateTv = null;
    }
}
