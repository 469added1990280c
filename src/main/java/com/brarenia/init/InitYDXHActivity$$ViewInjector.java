/*
 * Binds the four views of InitYDXHActivity's layout to that activity's package-private fields, and
 * can clear those fields again. inject looks up each id through the finder on source, casts the
 * view and stores it. For the three exercise text views it also sends clicks to the matching edit
 * method on target. reset nulls the same four fields, so the two methods must always name the same
 * set.
 */
package com.brarenia.init;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;

public class InitYDXHActivity$$ViewInjector {
    /**
     * Each lookup reuses the one view variable. A missing view throws IllegalStateException at
     * once, so fields bound before it stay assigned and later ones stay unset.
     */
    public static void inject(ButterKnife.Finder finder, final InitYDXHActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.btn_layout2_sthdsp);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232235' for field 'btn2HeartEventLevel' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btn2HeartEventLevel = ((Button) view);

        view = finder.findById(source, R.id.aerobicExerciseTv);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231345' for field 'aerobicExerciseTv' and method 'editAerobicExercise' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.aerobicExerciseTv = ((TextView) view);
        // The listener captures the final target, so a click calls the edit method on the activity
        // instance passed to inject. That method then builds or reuses its dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                target.editAerobicExercise();
            }
        });

        view = finder.findById(source, R.id.muscleStrengtheningExerciseTv);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231348' for field 'muscleStrengtheningExerciseTv' and method 'editMuscleStrengtheningExercise' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.muscleStrengtheningExerciseTv = ((TextView) view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                target.editMuscleStrengtheningExercise();
            }
        });

        view = finder.findById(source, R.id.boneStrengtheningExerciseTv);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231667' for field 'boneStrengtheningExerciseTv' and method 'editBoneStrengtheningExercise' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.boneStrengtheningExerciseTv = ((TextView) view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                target.editBoneStrengtheningExercise();
            }
        });
    }

    /**
     * Clears only the view references. The listeners set in inject are not removed.
     */
    public static void reset(InitYDXHActivity target) {
        target.btn2HeartEventLevel = null;
        target.aerobicExerciseTv = null;
        target.muscleStrengtheningExerciseTv = null;
        target.boneStrengtheningExerciseTv = null;
    }
}
