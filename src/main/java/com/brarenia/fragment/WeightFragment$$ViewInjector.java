/*
 * Binds the views of a WeightFragment layout to its fields, and clears those fields again. inject
 * first runs the base FakeActionBarFragment binding. It then looks up each id through the
 * ButterKnife Finder on the given source, checks the result for null and casts it to the field's
 * widget type. reset runs the base reset and then sets the same twenty-two fields to null. The two
 * methods must list the same fields, so a field added to or removed from one needs the same change
 * in the other.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.CaloriesRing7;

public class WeightFragment$$ViewInjector
{

    /**
     * Every view is required: the first id the Finder can't resolve throws IllegalStateException,
     * and the fields after it stay unset. The source is whatever object the Finder searches.
     */
    public static void inject(ButterKnife.Finder finder, final WeightFragment target, Object source)
    {
        // The superclass's views are bound first, so a failure there happens before any field of
        // this fragment is written.
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
        // One local is reused for every lookup; each block overwrites it before reading it.
        View view;
        // Each block follows the same steps: find, throw on null, cast. A widget of another type
        // under the same id would fail at the cast with a ClassCastException, not at the null
        // check.
        view = finder.findById(source, R.id.circle);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131233033' for field 'mViewBar' was not found. If this view is optional add '@Optional' annotation.");
        // This ring is what MyHandler1 animates with the values that RunThread posts.
        target.caloriesRing = (CaloriesRing7)view;
        view = finder.findById(source, R.id.bmiTv);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131231743' for field 'mYouBiaoIv' was not found. If this view is optional add '@Optional' annotation.");
        target.bmiText = (TextView)view;
        view = finder.findById(source, R.id.chang);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131233144' for field 'changeImg' was not found. If this view is optional add '@Optional' annotation.");
        target.changeImage = (ImageView)view;
        view = finder.findById(source, R.id.bmi_juice);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131232442' for field 'bmi_juice' was not found. If this view is optional add '@Optional' annotation.");
        target.bmiJuiceText = (TextView)view;
        view = finder.findById(source, R.id.weight_juice);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131232443' for field 'weight_juice' was not found. If this view is optional add '@Optional' annotation.");
        target.weightJuiceText = (TextView)view;
        // beforeLayout is shown while a check is running; startCheck makes it visible and
        // saveMeasurement hides it again.
        view = finder.findById(source, R.id.before_Lin);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131231607' for field 'before_lin' was not found. If this view is optional add '@Optional' annotation.");
        target.beforeLayout = (LinearLayout)view;
        view = finder.findById(source, R.id.icon);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131230819' for field 'icon' was not found. If this view is optional add '@Optional' annotation.");
        target.iconLayout = (LinearLayout)view;
        view = finder.findById(source, R.id.commite);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131231606' for field 'commiteBtn' was not found. If this view is optional add '@Optional' annotation.");
        target.commitButton = (Button)view;
        // setStartListener attaches its listener to this field, so it has to run after inject.
        view = finder.findById(source, R.id.start_check);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131231609' for field 'startBtn' was not found. If this view is optional add '@Optional' annotation.");
        target.startButton = (Button)view;
        view = finder.findById(source, R.id.check_again);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131231605' for field 'againBtn' was not found. If this view is optional add '@Optional' annotation.");
        target.againButton = (Button)view;
        // afterLayout holds the final results; saveMeasurement shows it when a body-fat value is
        // present.
        view = finder.findById(source, R.id.after_Lin);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131232441' for field 'after_lin' was not found. If this view is optional add '@Optional' annotation.");
        target.afterLayout = (RelativeLayout)view;
        view = finder.findById(source, R.id.lastWeightTv);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131232075' for field 'mLastWeightTv' was not found. If this view is optional add '@Optional' annotation.");
        target.lastWeightText = (TextView)view;
        view = finder.findById(source, R.id.weightTv);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131231312' for field 'mWeightTv' was not found. If this view is optional add '@Optional' annotation.");
        target.weightText = (TextView)view;
        view = finder.findById(source, R.id.weightVariationTv);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131233145' for field 'mWeightVariationTv' was not found. If this view is optional add '@Optional' annotation.");
        target.weightVariationText = (TextView)view;
        view = finder.findById(source, R.id.bodyFatTv);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131231741' for field 'mBodyFatTv' was not found. If this view is optional add '@Optional' annotation.");
        target.bodyFatText = (TextView)view;
        view = finder.findById(source, R.id.visceralFatTv);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131233146' for field 'mVisceralFatTv' was not found. If this view is optional add '@Optional' annotation.");
        target.visceralFatText = (TextView)view;
        // idWeightLayout holds the arrow and text for the weight change, which MyHandler fills in
        // after a reading.
        view = finder.findById(source, R.id.id_weight1);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131233143' for field 'id_weight' was not found. If this view is optional add '@Optional' annotation.");
        target.idWeightLayout = (LinearLayout)view;
        view = finder.findById(source, R.id.boneTv);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131232062' for field 'mBoneTv' was not found. If this view is optional add '@Optional' annotation.");
        target.boneText = (TextView)view;
        view = finder.findById(source, R.id.bodyWaterTv);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131232061' for field 'mBodyWaterTv' was not found. If this view is optional add '@Optional' annotation.");
        target.bodyWaterText = (TextView)view;
        view = finder.findById(source, R.id.muscleTv);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131233147' for field 'mMuscleTv' was not found. If this view is optional add '@Optional' annotation.");
        target.muscleText = (TextView)view;
        // The progress bar and messageText are the status area that MyHandler's numbered messages
        // drive.
        view = finder.findById(source, R.id.pb_weight);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131231608' for field 'pb' was not found. If this view is optional add '@Optional' annotation.");
        target.progressBar = (ProgressBar)view;
        view = finder.findById(source, R.id.messageTv);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131231098' for field 'mMessageTv' was not found. If this view is optional add '@Optional' annotation.");
        target.messageText = (TextView)view;
    }

    /**
     * Undoes inject: the base fields are reset first, then each field of this fragment is set to
     * null. Code that touches these fields after reset sees null.
     */
    public static void reset(WeightFragment target)
    {
        FakeActionBarFragment$$ViewInjector.reset(target);
        target.caloriesRing = null;
        target.bmiText = null;
        target.changeImage = null;
        target.bmiJuiceText = null;
        target.weightJuiceText = null;
        target.beforeLayout = null;
        target.iconLayout = null;
        target.commitButton = null;
        target.startButton = null;
        target.againButton = null;
        target.afterLayout = null;
        target.lastWeightText = null;
        target.weightText = null;
        target.weightVariationText = null;
        target.bodyFatText = null;
        target.visceralFatText = null;
        target.idWeightLayout = null;
        target.boneText = null;
        target.bodyWaterText = null;
        target.muscleText = null;
        target.progressBar = null;
        target.messageText = null;
    }
}
