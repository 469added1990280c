/*
 * Binds the view fields of an InitPersonInfo screen to the views in its layout, and clears them
 * again. inject looks up each required view by resource id through the supplied ButterKnife
 * finder. If any lookup returns null it stops with an IllegalStateException; otherwise it casts
 * the view into the matching field on the target. reset nulls the same eleven fields.
 * InitPersonInfo calls ButterKnife.inject(this) in onCreate before it uses any of these fields, so
 * a layout missing one of these ids stops the screen at that point.
 */
package com.brarenia.init;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;

/**
 * Stateless holder of two static methods; all the state it touches lives in the InitPersonInfo
 * instance passed in.
 */
public class InitPersonInfo$$ViewInjector
{
    
    /**
     * Fields are assigned in a fixed order, so a failure partway leaves the earlier fields already
     * set on the target. Each cast throws ClassCastException if the layout holds a different
     * widget type under that id.
     */
    public static void inject(final ButterKnife.Finder finder, final InitPersonInfo target,
            Object source)
    {
        int id = R.id.male_button;
        // The single id and view locals are reused for every lookup below, each time overwritten
        // before the null check.
        View view = finder.findById(source, id);
        if (null == view)
        {
            throw new IllegalStateException(
                    "Required view with id '2131232565' for field 'maleBtn' was not found. If this view is optional add '@Optional' annotation.");
        }
        // Both gender buttons must be RadioButtons, because InitPersonInfo registers itself as
        // their checked-change listener.
        target.maleButton = (RadioButton) view;
        
        id = R.id.female_button;
        view = finder.findById(source, id);
        if (null == view)
        {
            throw new IllegalStateException(
                    "Required view with id '2131232566' for field 'femaleBtn' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.femaleButton = (RadioButton) view;
        
        id = R.id.maleTv;
        view = finder.findById(source, id);
        if (null == view)
        {
            throw new IllegalStateException(
                    "Required view with id '2131232567' for field 'maleTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.maleLabel = (TextView) view;
        
        id = R.id.femaleTv;
        view = finder.findById(source, id);
        if (null == view)
        {
            throw new IllegalStateException(
                    "Required view with id '2131232568' for field 'femaleTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.femaleLabel = (TextView) view;
        
        // The birthday, height, weight, lose-weight and waist views are plain TextViews; the
        // activity uses them as clickable labels that open picker dialogs.
        id = R.id.birthday;
        view = finder.findById(source, id);
        if (null == view)
        {
            throw new IllegalStateException(
                    "Required view with id '2131232569' for field 'birthdayTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.birthdayLabel = (TextView) view;
        
        id = R.id.height;
        view = finder.findById(source, id);
        if (null == view)
        {
            throw new IllegalStateException(
                    "Required view with id '2131232570' for field 'heightTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.heightLabel = (TextView) view;
        
        id = R.id.weight;
        view = finder.findById(source, id);
        if (null == view)
        {
            throw new IllegalStateException(
                    "Required view with id '2131232571' for field 'weightTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.weightLabel = (TextView) view;
        
        id = R.id.lose_weight;
        view = finder.findById(source, id);
        if (null == view)
        {
            throw new IllegalStateException(
                    "Required view with id '2131232572' for field 'lose_weightTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.loseWeightLabel = (TextView) view;
        
        id = R.id.waist;
        view = finder.findById(source, id);
        if (null == view)
        {
            throw new IllegalStateException(
                    "Required view with id '2131232573' for field 'waistTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.waistLabel = (TextView) view;
        
        // The next and back controls differ in type, Button and ImageView, so each needs its own
        // cast.
        id = R.id.next;
        view = finder.findById(source, id);
        if (null == view)
        {
            throw new IllegalStateException(
                    "Required view with id '2131231399' for field 'nextBt' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.nextButton = (Button) view;
        
        id = R.id.back;
        view = finder.findById(source, id);
        if (null == view)
        {
            throw new IllegalStateException(
                    "Required view with id '2131230942' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.backButton = (ImageView) view;
        
    }
    
    /**
     * Does no lookups, so for a non-null target it never throws; afterwards the activity holds no
     * references to its views.
     */
    public static void reset(InitPersonInfo target)
    {
        target.maleButton = null;
        target.femaleButton = null;
        target.maleLabel = null;
        target.femaleLabel = null;
        target.birthdayLabel = null;
        target.heightLabel = null;
        target.weightLabel = null;
        target.loseWeightLabel = null;
        target.waistLabel = null;
        target.nextButton = null;
        target.backButton = null;
    }
}
