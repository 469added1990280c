/*
 * Binds the views of a CustomizeSportFragment layout to that fragment's fields, attaches listeners
 * to them, and clears the fields again in reset. inject first runs the FakeActionBarFragment
 * binding. It then looks up each view by resource id through the Finder, throws
 * IllegalStateException when a required view is absent, and casts and stores the view before
 * attaching a listener. Each nested listener holds the fragment and forwards events to it. The two
 * radio buttons write exerciseSubmitType on the parent tab fragment, and the week row and three
 * edit buttons open the fragment's pickers. The keep listener reads the stored fields, so inject
 * must have assigned them before that listener fires.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class CustomizeSportFragment$$ViewInjector {
    /**
     * The Finder searches source for each id, and the results are written into fragment. Lookups
     * run in a fixed order, so a missing view aborts midway: fields bound before it stay set, and
     * those after it stay null.
     */
    public static void inject(Finder finder, CustomizeSportFragment fragment, Object source) {
        // Base-class fields are bound first, using the same fragment and source, before any field
        // declared by CustomizeSportFragment.
        FakeActionBarFragment$$ViewInjector.inject(finder, fragment, source);
        View view = finder.findById(source, R.id.optionKeepRb);
        // A null lookup means the inflated layout has no view with this id. The message names the
        // field and the handler so the layout entry can be traced.
        if(view == null) {
            throw new IllegalStateException("Required view with id \'" + "2131231610" + "\' for field \'" + "optionKeepRb" + "\' and method \'" + "onKeepCheckedChanged" + "\' was not found. If this view is optional add \'@Optional\' annotation.");
        }
        // The cast assumes the id refers to a RadioButton. Any other widget type throws
        // ClassCastException here, after the null check has passed.
        fragment.keepOptionButton = (RadioButton)view;
        ((CompoundButton)view).setOnCheckedChangeListener(new KeepCheckedChangeListener(fragment));
        view = finder.findById(source, R.id.weekOrderRl);
        if(view == null) {
            throw new IllegalStateException("Required view with id \'" + "2131231340" + "\' for field \'" + "weekOrderRl" + "\' and method \'" + "editWeekOrder" + "\' was not found. If this view is optional add \'@Optional\' annotation.");
        }
        fragment.weekOrderLayout = (RelativeLayout)view;
        // The whole relative-layout row takes the click, not only its text, and opens the
        // year/week picker.
        view.setOnClickListener(new YearWeekClickListener(fragment));
        // The week title and text are stored for enabling and disabling only, so they get no
        // listener.
        view = finder.findById(source, R.id.weekOrderTitleTv);
        if(view == null) {
            throw new IllegalStateException("Required view with id \'" + "2131231341" + "\' for field \'" + "weekOrderTitleTv" + "\' was not found. If this view is optional add \'@Optional\' annotation.");
        }
        fragment.weekOrderTitle = (TextView)view;
        view = finder.findById(source, R.id.weekOrderTv);
        if(view == null) {
            throw new IllegalStateException("Required view with id \'" + "2131231342" + "\' for field \'" + "weekOrderTv" + "\' was not found. If this view is optional add \'@Optional\' annotation.");
        }
        fragment.weekOrderText = (TextView)view;
        view = finder.findById(source, R.id.aerobicExerciseEditBt);
        if(view == null) {
            throw new IllegalStateException("Required view with id \'" + "2131231661" + "\' for field \'" + "aerobicExerciseEditBt" + "\' and method \'" + "editAerobicExercise" + "\' was not found. If this view is optional add \'@Optional\' annotation.");
        }
        fragment.aerobicEditButton = (ImageButton)view;
        // Each of the three edit buttons opens the multi-choice dialog for its own exercise group.
        view.setOnClickListener(new AerobicEditClickListener(fragment));
        view = finder.findById(source, R.id.aerobicExerciseTitleTv);
        if(view == null) {
            throw new IllegalStateException("Required view with id \'" + "2131231344" + "\' for field \'" + "aerobicExerciseTitleTv" + "\' was not found. If this view is optional add \'@Optional\' annotation.");
        }
        fragment.aerobicTitle = (TextView)view;
        view = finder.findById(source, R.id.aerobicExerciseTv);
        if(view == null) {
            throw new IllegalStateException("Required view with id \'" + "2131231345" + "\' for field \'" + "aerobicExerciseTv" + "\' was not found. If this view is optional add \'@Optional\' annotation.");
        }
        fragment.aerobicText = (TextView)view;
        view = finder.findById(source, R.id.muscleStrengtheningExerciseEditBt);
        if(view == null) {
            throw new IllegalStateException("Required view with id \'" + "2131231663" + "\' for field \'" + "muscleStrengtheningExerciseEditBt" + "\' and method \'" + "editMuscleStrengtheningExercise" + "\' was not found. If this view is optional add \'@Optional\' annotation.");
        }
        fragment.muscleEditButton = (ImageButton)view;
        view.setOnClickListener(new MuscleEditClickListener(fragment));
        view = finder.findById(source, R.id.muscleStrengtheningExerciseTitleTv);
        if(view == null) {
            throw new IllegalStateException("Required view with id \'" + "2131231347" + "\' for field \'" + "muscleStrengtheningExerciseTitleTv" + "\' was not found. If this view is optional add \'@Optional\' annotation.");
        }
        fragment.muscleTitle = (TextView)view;
        view = finder.findById(source, R.id.muscleStrengtheningExerciseTv);
        if(view == null) {
            throw new IllegalStateException("Required view with id \'" + "2131231348" + "\' for field \'" + "muscleStrengtheningExerciseTv" + "\' was not found. If this view is optional add \'@Optional\' annotation.");
        }
        fragment.muscleText = (TextView)view;
        view = finder.findById(source, R.id.boneStrengtheningExerciseEditBt);
        if(view == null) {
            throw new IllegalStateException("Required view with id \'" + "2131231666" + "\' for field \'" + "boneStrengtheningExerciseEditBt" + "\' and method \'" + "editBoneStrengtheningExercise" + "\' was not found. If this view is optional add \'@Optional\' annotation.");
        }
        fragment.boneEditButton = (ImageButton)view;
        view.setOnClickListener(new BoneEditClickListener(fragment));
        view = finder.findById(source, R.id.boneStrengtheningExerciseTitleTv);
        if(view == null) {
            throw new IllegalStateException("Required view with id \'" + "2131231665" + "\' for field \'" + "boneStrengtheningExerciseTitleTv" + "\' was not found. If this view is optional add \'@Optional\' annotation.");
        }
        fragment.boneTitle = (TextView)view;
        view = finder.findById(source, R.id.boneStrengtheningExerciseTv);
        if(view == null) {
            throw new IllegalStateException("Required view with id \'" + "2131231667" + "\' for field \'" + "boneStrengtheningExerciseTv" + "\' was not found. If this view is optional add \'@Optional\' annotation.");
        }
        fragment.boneText = (TextView)view;
        // This radio button is not kept in any field; it only receives a listener, which is why
        // reset has nothing to clear for it.
        view = finder.findById(source, R.id.optionRecustomizeRb);
        if(view == null) {
            throw new IllegalStateException("Required view with id \'" + "2131231611" + "\' for method \'" + "onRecustomizeCheckedChanged" + "\' was not found. If this view is optional add \'@Optional\' annotation.");
        }
        ((CompoundButton)view).setOnCheckedChangeListener(new RecustomizeCheckedChangeListener(fragment));
    }

    /**
     * Resets the base-class bindings and then nulls each field that inject assigned. Listeners
     * already attached to the views still hold the fragment, and the keep listener dereferences
     * these fields, so that listener must not fire after this call.
     */
    public static void reset(CustomizeSportFragment fragment) {
        FakeActionBarFragment$$ViewInjector.reset(fragment);
        fragment.keepOptionButton = null;
        fragment.weekOrderLayout = null;
        fragment.weekOrderTitle = null;
        fragment.weekOrderText = null;
        fragment.aerobicEditButton = null;
        fragment.aerobicTitle = null;
        fragment.aerobicText = null;
        fragment.muscleEditButton = null;
        fragment.muscleTitle = null;
        fragment.muscleText = null;
        fragment.boneEditButton = null;
        fragment.boneTitle = null;
        fragment.boneText = null;
    }

    /**
     * Switches the schedule rows between read-only and editable as the keep option changes, and
     * records the keep choice on the parent tab fragment.
     */
    static final class KeepCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private CustomizeSportFragment fragment;

        KeepCheckedChangeListener(CustomizeSportFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * When keep is checked, the week row, titles and texts are disabled and the edit buttons
         * hidden. Unchecking reverses this. Only checking assigns
         * exerciseSubmitType.
         */
        @Override
        public final void onCheckedChanged(CompoundButton button,boolean checked) {
            // Every field read below must be non-null, which holds only between inject and reset.
            CustomizeSportFragment fragment = this.fragment;
            fragment.weekOrderLayout.setEnabled(checked ? false : true);
            fragment.weekOrderTitle.setEnabled(checked ? false : true);
            fragment.weekOrderText.setEnabled(checked ? false : true);
            // For checked == true this gives View.GONE, so the edit button leaves the layout
            // entirely instead of keeping its space as INVISIBLE would. For false it gives
            // VISIBLE. The same value is recomputed for the other two buttons.
            int visibility = checked ? View.GONE : View.VISIBLE;
            fragment.aerobicEditButton.setVisibility(visibility);
            fragment.aerobicTitle.setEnabled(checked ? false : true);
            fragment.aerobicText.setEnabled(checked ? false : true);
            visibility = checked ? View.GONE : View.VISIBLE;
            fragment.muscleEditButton.setVisibility(visibility);
            fragment.muscleTitle.setEnabled(checked ? false : true);
            fragment.muscleText.setEnabled(checked ? false : true);
            visibility = checked ? View.GONE : View.VISIBLE;
            fragment.boneEditButton.setVisibility(visibility);
            fragment.boneTitle.setEnabled(checked ? false : true);
            fragment.boneText.setEnabled(checked ? false : true);
            // Only the checked transition writes the submit type. Unchecking leaves the value for
            // whichever listener handles the newly checked option.
            if(checked) {
            	// The value 1 marks the keep choice; RecustomizeCheckedChangeListener writes 2 for
            	// the other option.
            	fragment.tabFragment.exerciseSubmitType = 1;
            }
        }
    }

    /**
     * Forwards week-row clicks to showYearWeekDialog, which builds its dialog on first use and
     * shows the same instance afterwards.
     */
    static final class YearWeekClickListener implements View.OnClickListener {
        private CustomizeSportFragment fragment;

        YearWeekClickListener(CustomizeSportFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.showYearWeekDialog();
        }
    }

    /**
     * Forwards edit-button clicks to showAerobicDialog.
     */
    static final class AerobicEditClickListener implements View.OnClickListener {
        private CustomizeSportFragment fragment;

        AerobicEditClickListener(CustomizeSportFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.showAerobicDialog();
        }
    }

    /**
     * Forwards edit-button clicks to showMuscleDialog.
     */
    static final class MuscleEditClickListener implements View.OnClickListener {
        private CustomizeSportFragment fragment;

        MuscleEditClickListener(CustomizeSportFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.showMuscleDialog();
        }
    }

    /**
     * Forwards edit-button clicks to showBoneDialog.
     */
    static final class BoneEditClickListener implements View.OnClickListener {
        private CustomizeSportFragment fragment;

        BoneEditClickListener(CustomizeSportFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.showBoneDialog();
        }
    }

    /**
     * Records the recustomize choice on the parent tab fragment. Unlike the keep listener, it
     * changes no enabled state or visibility.
     */
    static final class RecustomizeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private CustomizeSportFragment fragment;

        RecustomizeCheckedChangeListener(CustomizeSportFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onCheckedChanged(CompoundButton button,boolean checked) {
            CustomizeSportFragment fragment = this.fragment;
            // As with keep, the unchecked transition is ignored, so exerciseSubmitType keeps its
            // last written value.
            if(checked) {
            	fragment.tabFragment.exerciseSubmitType = 2;
            }
        }
    }
}
