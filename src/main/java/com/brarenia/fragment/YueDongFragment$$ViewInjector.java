/*
 * Binds the views and click handlers of the step, heart-rate and calorie screen onto a
 * YueDongFragment, and clears them again. inject first binds the inherited action-bar views, then
 * looks up each view by resource id through the Butter Knife Finder, casts it to the field's type
 * and stores it on the target. reset nulls the same fields in the same parent-first order. Three
 * of the looked-up views are not stored at all; they only get a click listener that forwards to a
 * fragment method.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.CaloriesRing;

public class YueDongFragment$$ViewInjector {
    /**
     * Binding runs in a fixed order and stops at the first id that is not found. Fields bound
     * before that point stay set and the rest keep their old values, so a partial bind is possible
     * when an exception escapes.
     */
    public static void inject(Finder finder, final YueDongFragment target, Object source) {
        // Parent bindings come first so the action-bar fields inherited from FakeActionBarFragment
        // are in place before this fragment's own; reset mirrors this by clearing the parent
        // first.
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
        // One local is reused for every lookup; each result is checked and cast before the next
        // lookup overwrites it.
        View view;
        view = finder.findById(source, R.id.yuedong_sport);
        // Each null check turns a missing layout entry into an IllegalStateException whose message
        // carries the numeric id. A layout that lacks any of these ids therefore fails during
        // binding instead of on first use of the field.
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.yuedong_sport + "' for field 'll_BrareniaDong_Dong' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast is checked only at runtime: if the layout declares a different widget type
        // under this id, a ClassCastException is thrown here.
        target.sportContainer = (LinearLayout) view;
        view = finder.findById(source, R.id.yuedong_local);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.yuedong_local + "' for field 'locationTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.locationText = (TextView) view;
        view = finder.findById(source, R.id.step_max);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.step_max + "' for field 'stepsTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.stepsText = (TextView) view;
        view = finder.findById(source, R.id.yundong_step_lenght);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.yundong_step_lenght + "' for field 'duringTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.durationText = (TextView) view;
        view = finder.findById(source, R.id.beat_hight);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.beat_hight + "' for field 'maxHeartRateTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.maxHeartRateText = (TextView) view;
        view = finder.findById(source, R.id.beat_low);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.beat_low + "' for field 'minHeartRateTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.minHeartRateText = (TextView) view;
        view = finder.findById(source, R.id.beat_average);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.beat_average + "' for field 'averageHeartRateTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.averageHeartRateText = (TextView) view;
        view = finder.findById(source, R.id.beat);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.beat + "' for field 'heartRateTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.heartRateText = (TextView) view;
        view = finder.findById(source, R.id.yuedong_buletooth);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.yuedong_buletooth + "' for field 'messageTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.messageText = (TextView) view;
        view = finder.findById(source, R.id.step_total);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.step_total + "' for field 'distanceTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.distanceText = (TextView) view;
        view = finder.findById(source, R.id.step_average);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.step_average + "' for field 'speedTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.speedText = (TextView) view;
        view = finder.findById(source, R.id.rate_text);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.rate_text + "' for field 'rateTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.rateText = (TextView) view;
        view = finder.findById(source, R.id.pb_rate);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.pb_rate + "' for field 'pb' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.progressBar = (ProgressBar) view;
        view = finder.findById(source, R.id.img_rate);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.img_rate + "' for field 'img' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.rateImage = (ImageView) view;
        view = finder.findById(source, R.id.yueyou_ring);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.yueyou_ring + "' for field 'caloriesRing' was not found. If this view is optional add '@Optional' annotation.");
        }
        // CaloriesRing is the app's own view class, so the layout entry for this id must be that
        // custom view for the cast to succeed.
        target.caloriesRing = (CaloriesRing) view;
        // From here on the found views are not stored on the target, only given listeners, so
        // reset has nothing to clear for them.
        view = finder.findById(source, R.id.yuedong_week);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.yuedong_week + "' for method 'startWeekSport' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The anonymous listener captures target, which is why the parameter is final; reset does
        // not remove these listeners.
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    target.startWeekSport();
                }
            }
        );
        view = finder.findById(source, R.id.yuedong_history);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.yuedong_history + "' for method 'showHistory' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    target.showHistory();
                }
            }
        );
        // startSwitch reads the current rate label to decide whether this tap connects, stops a
        // scan or disconnects.
        view = finder.findById(source, R.id.yuedong_attach);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.yuedong_attach + "' for method 'startSwitch' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    target.startSwitch();
                }
            }
        );
    }

    /**
     * Only the fifteen stored fields are nulled; the three click-only views keep their listeners,
     * which still reference the target.
     */
    public static void reset(YueDongFragment target) {
        FakeActionBarFragment$$ViewInjector.reset(target);
        target.sportContainer = null;
        target.locationText = null;
        target.stepsText = null;
        target.durationText = null;
        target.maxHeartRateText = null;
        target.minHeartRateText = null;
        target.averageHeartRateText = null;
        target.heartRateText = null;
        target.messageText = null;
        target.distanceText = null;
        target.speedText = null;
        target.rateText = null;
        target.progressBar = null;
        target.rateImage = null;
        target.caloriesRing = null;
    }
}
