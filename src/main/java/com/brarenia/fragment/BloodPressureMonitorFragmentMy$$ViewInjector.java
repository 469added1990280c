/*
 * Binds the blood pressure fragment's views after the base fake-action-bar fragment has bound its
 * own, and clears them again on reset. The inject method looks up each required view by resource
 * id through the given finder, stops at the first one missing, and casts it into the matching
 * field. The reset method undoes this in the same order, first delegating to the base injector and
 * then nulling every field set here, so both methods must list the same views.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

/**
 * The static pair inject and reset is the whole contract; it keeps no state, and every view
 * reference lives in the target fragment's package-private fields.
 */
public class BloodPressureMonitorFragmentMy$$ViewInjector
{
    /**
     * The source is whatever the finder knows how to search, such as an inflated root view. The
     * target's view fields are filled one by one, so if a lookup fails, the fields before it are
     * set and the ones after it keep their old values.
     */
    public static void inject(Finder finder, final BloodPressureMonitorFragmentMy target, Object source)
    {
        // The parent binding runs first, so the base fragment's views are usable even when a later
        // lookup here throws.
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
        // The single View local is reused for every lookup, so each result is checked and cast
        // before the next findById overwrites it.
        View view;
        // Each lookup follows the same pattern: find by id, throw on null, cast to the declared
        // field type. A view of the wrong type under that id fails with ClassCastException instead
        // of the IllegalStateException below.
        view = finder.findById(source, R.id.mesg_Lin);
        // Every view here is required; a null result aborts the whole injection with an exception
        // that carries the numeric id and a field label.
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.mesg_Lin + "' for field 'msg_lin' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The message area is the only RelativeLayout bound here; the remaining containers are
        // LinearLayouts.
        target.msgLayout = (RelativeLayout) view;
        view = finder.findById(source, R.id.before_Lin);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.before_Lin + "' for field 'before_Lin' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.beforeLayout = (LinearLayout) view;
        view = finder.findById(source, R.id.linears1);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.linears1 + "' for field 'linears1' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.resultLayout = (LinearLayout) view;
        view = finder.findById(source, R.id.commite);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.commite + "' for field 'commiteBtn' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The three buttons for commit, measure-again and start get their click listeners set
        // later by the fragment, so these casts must stay Button for the listener calls to work.
        target.commitButton = (Button) view;
        view = finder.findById(source, R.id.check_again);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.check_again + "' for field 'againBtn' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.againButton = (Button) view;
        view = finder.findById(source, R.id.start_check);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.start_check + "' for field 'start_check' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.startButton = (Button) view;
        view = finder.findById(source, R.id.commit_lin);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.commit_lin + "' for field 'commite_lin' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.commitLayout = (LinearLayout) view;
        view = finder.findById(source, R.id.messageTv);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.messageTv + "' for field 'messageTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.messageText = (TextView) view;
        view = finder.findById(source, R.id.tipTv);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.tipTv + "' for field 'tipTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tipText = (TextView) view;
        view = finder.findById(source, R.id.blood_jucie);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.blood_jucie + "' for field 'jucieTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.judgeText = (TextView) view;
        view = finder.findById(source, R.id.blood_result);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.blood_result + "' for field 'resultTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.resultText = (TextView) view;
        view = finder.findById(source, R.id.last_blood);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.last_blood + "' for field 'lastTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.lastText = (TextView) view;
        view = finder.findById(source, R.id.systolicBloodPressureTv);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.systolicBloodPressureTv + "' for field 'systolicBloodPressureTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The systolic, diastolic and pulse texts are written from raw device readings in the
        // fragment's handler.
        target.systolicText = (TextView) view;
        view = finder.findById(source, R.id.diastolicBloodPressureTv);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.diastolicBloodPressureTv + "' for field 'diastolicBloodPressureTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.diastolicText = (TextView) view;
        view = finder.findById(source, R.id.pulseTv);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.pulseTv + "' for field 'pulseTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.pulseText = (TextView) view;
        view = finder.findById(source, R.id.bloodPressureValueBarIv);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + R.id.bloodPressureValueBarIv + "' for field 'bloodPressureValueBarIv' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The bar image is cast to ImageView, and the fragment later changes its background and
        // its RelativeLayout height, so its parent in the layout must be a RelativeLayout.
        target.barImage = (ImageView) view;
    }

    /**
     * Undoes inject on the same target so that it holds no references to the views bound above.
     */
    public static void reset(BloodPressureMonitorFragmentMy target)
    {
        // The base fragment's fields are cleared first, mirroring the order in inject.
        FakeActionBarFragment$$ViewInjector.reset(target);
        // Every field set in inject is nulled here; any view added to inject needs a matching line
        // in this list.
        target.msgLayout = null;
        target.beforeLayout = null;
        target.resultLayout = null;
        target.commitButton = null;
        target.againButton = null;
        target.startButton = null;
        target.commitLayout = null;
        target.messageText = null;
        target.tipText = null;
        target.judgeText = null;
        target.resultText = null;
        target.lastText = null;
        target.systolicText = null;
        target.diastolicText = null;
        target.pulseText = null;
        target.barImage = null;
    }
}
