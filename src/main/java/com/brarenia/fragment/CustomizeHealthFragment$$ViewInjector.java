/*
 * Binds the views of the customize-health layout to fields of a CustomizeHealthFragment and
 * attaches click handlers that call its edit methods. inject first runs the superclass injector.
 * It then looks up each id through the Finder in source, stops with an IllegalStateException at
 * the first id that is not found, and casts and stores each view or hooks a listener onto it.
 * Every listener is a small class that keeps the fragment and forwards onClick to one fragment
 * method, except the birthday one, which builds and keeps the date picker itself. reset delegates
 * to the superclass reset and then nulls the same fields inject set.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import android.app.DatePickerDialog;
import java.util.Calendar;

public class CustomizeHealthFragment$$ViewInjector {
    /**
     * A missing id aborts the whole call. Fields looked up before it stay assigned and later ones
     * stay unset, and listeners on rows looked up before it are already attached.
     */
    public static void inject(Finder finder, CustomizeHealthFragment target, Object source) {
        // Runs first so the action-bar views inherited from FakeActionBarFragment are bound before
        // this class's own; a failure there stops the call before any lookup below.
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
        // findById gives null for an id absent from source. Each check turns that into an
        // exception that names the field, instead of storing null and failing later at setText.
        View view2 = finder.findById(source, R.id.nameTv);
        if (view2 == null) {
            throw new IllegalStateException("Required view with id '2131231096' for field 'nameTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast assumes the layout declares this id as a TextView or a subclass; any other
        // widget fails here with ClassCastException.
        target.nameView = (TextView) view2;
        View view3 = finder.findById(source, R.id.sexTv);
        if (view3 == null) {
            throw new IllegalStateException("Required view with id '2131231303' for field 'sexTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.sexView = (TextView) view3;
        View view4 = finder.findById(source, R.id.birthdayTv);
        if (view4 == null) {
            throw new IllegalStateException("Required view with id '2131231305' for field 'birthdayTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.birthdayView = (TextView) view4;
        View view5 = finder.findById(source, R.id.heightTv);
        if (view5 == null) {
            throw new IllegalStateException("Required view with id '2131231308' for field 'heightTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.heightView = (TextView) view5;
        // latestWeightTv and weightTv are separate labels: updateViews fills the first from the
        // newest health-track weight and the second from the profile.
        View view6 = finder.findById(source, R.id.latestWeightTv);
        if (view6 == null) {
            throw new IllegalStateException("Required view with id '2131231315' for field 'latestWeightTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.latestWeightView = (TextView) view6;
        View view7 = finder.findById(source, R.id.weightTv);
        if (view7 == null) {
            throw new IllegalStateException("Required view with id '2131231312' for field 'weightTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.weightView = (TextView) view7;
        View view8 = finder.findById(source, R.id.weightLossTv);
        if (view8 == null) {
            throw new IllegalStateException("Required view with id '2131231319' for field 'weightLossTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.weightLossView = (TextView) view8;
        // This row is both stored and clickable, which is why its message names a field and a
        // method.
        View view9 = finder.findById(source, R.id.weightLossRl);
        if (view9 == null) {
            throw new IllegalStateException("Required view with id '2131231316' for field 'weightLossRl' and method 'editWeightLoss' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.weightLossLayout = (RelativeLayout) view9;
        // The row is stored as a field and also given its click handler. Setting it GONE in
        // initViews therefore also takes the handler out of reach.
        view9.setOnClickListener(new WeightLossClickListener(target));
        View view10 = finder.findById(source, R.id.targetWeightTv);
        if (view10 == null) {
            throw new IllegalStateException("Required view with id '2131231651' for field 'targetWeightTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.targetWeightView = (TextView) view10;
        // Same pattern as the weight-loss row: the layout is kept for visibility changes and also
        // opens the target weight picker.
        View view11 = finder.findById(source, R.id.targetWeightRl);
        if (view11 == null) {
            throw new IllegalStateException("Required view with id '2131231649' for field 'targetWeightRl' and method 'editTargetWeight' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.targetWeightLayout = (RelativeLayout) view11;
        view11.setOnClickListener(new TargetWeightClickListener(target));
        View view12 = finder.findById(source, R.id.waistlineTv);
        if (view12 == null) {
            throw new IllegalStateException("Required view with id '2131231654' for field 'waistlineTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.waistlineView = (TextView) view12;
        // The waistline and hipline rows are stored only so initViews can hide them; no listener
        // is attached, so tapping them does nothing.
        View view13 = finder.findById(source, R.id.waistlineRl);
        if (view13 == null) {
            throw new IllegalStateException("Required view with id '2131231652' for field 'waistlineRl' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.waistlineLayout = (RelativeLayout) view13;
        View view14 = finder.findById(source, R.id.hiplineTv);
        if (view14 == null) {
            throw new IllegalStateException("Required view with id '2131231657' for field 'hiplineTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.hiplineView = (TextView) view14;
        View view15 = finder.findById(source, R.id.hiplineRl);
        if (view15 == null) {
            throw new IllegalStateException("Required view with id '2131231655' for field 'hiplineRl' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.hiplineLayout = (RelativeLayout) view15;
        // The disease and medication rows get no listener; editing goes through the diseaseEditBt
        // and pharmacyEditBt buttons bound at the end.
        View view16 = finder.findById(source, R.id.diseaseRl);
        if (view16 == null) {
            throw new IllegalStateException("Required view with id '2131231324' for field 'diseaseRl' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.diseaseLayout = (RelativeLayout) view16;
        View view17 = finder.findById(source, R.id.diseaseTv);
        if (view17 == null) {
            throw new IllegalStateException("Required view with id '2131231326' for field 'diseaseTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.diseaseView = (TextView) view17;
        View view18 = finder.findById(source, R.id.pharmacyRl);
        if (view18 == null) {
            throw new IllegalStateException("Required view with id '2131231327' for field 'pharmacyRl' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.pharmacyLayout = (RelativeLayout) view18;
        View view19 = finder.findById(source, R.id.pharmacyTv);
        if (view19 == null) {
            throw new IllegalStateException("Required view with id '2131231329' for field 'pharmacyTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.pharmacyView = (TextView) view19;
        View view20 = finder.findById(source, R.id.palRl);
        if (view20 == null) {
            throw new IllegalStateException("Required view with id '2131231320' for field 'palRl' and method 'editPal' was not found. If this view is optional add '@Optional' annotation.");
        }
        // palLayout is kept as a field so initViews can disable it, and that also blocks its
        // click handler.
        target.palLayout = (RelativeLayout) view20;
        view20.setOnClickListener(new PalClickListener(target));
        View view21 = finder.findById(source, R.id.palTv);
        if (view21 == null) {
            throw new IllegalStateException("Required view with id '2131231323' for field 'palTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.palView = (TextView) view21;
        // From here on, views are looked up only to attach listeners and are not kept in fields,
        // so reset has nothing to clear for them.
        View view22 = finder.findById(source, R.id.birthdayRl);
        if (view22 == null) {
            throw new IllegalStateException("Required view with id '2131231304' for method 'editBirthday' was not found. If this view is optional add '@Optional' annotation.");
        }
        view22.setOnClickListener(new BirthdayClickListener(target));
        View view23 = finder.findById(source, R.id.heightRl);
        if (view23 == null) {
            throw new IllegalStateException("Required view with id '2131231306' for method 'editHeight' was not found. If this view is optional add '@Optional' annotation.");
        }
        view23.setOnClickListener(new HeightClickListener(target));
        // weightRl edits the profile weight shown in weightTv; latestWeightTv has no editor.
        View view24 = finder.findById(source, R.id.weightRl);
        if (view24 == null) {
            throw new IllegalStateException("Required view with id '2131231309' for method 'editWeight' was not found. If this view is optional add '@Optional' annotation.");
        }
        view24.setOnClickListener(new WeightClickListener(target));
        // palIb opens the explanation dialog, separate from palRl above, which opens the list of
        // levels.
        View view25 = finder.findById(source, R.id.palIb);
        if (view25 == null) {
            throw new IllegalStateException("Required view with id '2131231658' for method 'showPalIntroduction' was not found. If this view is optional add '@Optional' annotation.");
        }
        view25.setOnClickListener(new PalIntroductionClickListener(target));
        View view26 = finder.findById(source, R.id.diseaseEditBt);
        if (view26 == null) {
            throw new IllegalStateException("Required view with id '2131231659' for method 'editDisease' was not found. If this view is optional add '@Optional' annotation.");
        }
        view26.setOnClickListener(new DiseaseEditClickListener(target));
        View view27 = finder.findById(source, R.id.pharmacyEditBt);
        if (view27 == null) {
            throw new IllegalStateException("Required view with id '2131231660' for method 'editPharmacy' was not found. If this view is optional add '@Optional' annotation.");
        }
        view27.setOnClickListener(new PharmacyEditClickListener(target));
    }

    /**
     * Nulls the twenty view fields inject assigned, after the superclass reset. birthdayDialog,
     * which the birthday listener fills, is left as it is, and the listeners stay on the views.
     */
    public static void reset(CustomizeHealthFragment target) {
        FakeActionBarFragment$$ViewInjector.reset(target);
        target.nameView = null;
        target.sexView = null;
        target.birthdayView = null;
        target.heightView = null;
        target.latestWeightView = null;
        target.weightView = null;
        target.weightLossView = null;
        target.weightLossLayout = null;
        target.targetWeightView = null;
        target.targetWeightLayout = null;
        target.waistlineView = null;
        target.waistlineLayout = null;
        target.hiplineView = null;
        target.hiplineLayout = null;
        target.diseaseLayout = null;
        target.diseaseView = null;
        target.pharmacyLayout = null;
        target.pharmacyView = null;
        target.palLayout = null;
        target.palView = null;
    }

    /**
     * Each listener class keeps the fragment passed in and forwards every click to one fragment
     * method, ignoring which view was clicked; inject creates one instance per bound view.
     */
    static final class WeightLossClickListener implements View.OnClickListener {
        private CustomizeHealthFragment fragment;

        WeightLossClickListener(CustomizeHealthFragment customizeHealthFragment) {
            this.fragment = customizeHealthFragment;
        }

        public final void onClick(View view) {
            // editWeightLoss builds the weight-loss picker on first use and shows it.
            this.fragment.editWeightLoss();
        }
    }

    static final class TargetWeightClickListener implements View.OnClickListener {
        private CustomizeHealthFragment fragment;

        TargetWeightClickListener(CustomizeHealthFragment customizeHealthFragment) {
            this.fragment = customizeHealthFragment;
        }

        public final void onClick(View view) {
            // editTargetWeight builds the target weight picker on first use and shows it.
            this.fragment.editTargetWeight();
        }
    }

    static final class PalClickListener implements View.OnClickListener {
        private CustomizeHealthFragment fragment;

        PalClickListener(CustomizeHealthFragment customizeHealthFragment) {
            this.fragment = customizeHealthFragment;
        }

        public final void onClick(View view) {
            // editPal shows the list of activity levels, building it on first use.
            this.fragment.editPal();
        }
    }

    static final class BirthdayClickListener implements View.OnClickListener {
        private CustomizeHealthFragment fragment;

        BirthdayClickListener(CustomizeHealthFragment customizeHealthFragment) {
            this.fragment = customizeHealthFragment;
        }

        public final void onClick(View view) {
            // Unlike the other listeners, this one creates the fragment's dialog itself, and only
            // on the first click. It stores the dialog in birthdayDialog, so later clicks reuse it
            // and its starting date is not recomputed.
            CustomizeHealthFragment customizeHealthFragment = this.fragment;
            if (customizeHealthFragment.birthdayDialog == null) {
                // Starts the picker at today's date from the default calendar, not at the stored
                // birthday.
                Calendar instance = Calendar.getInstance();
                // Calendar.MONTH is zero-based, as DatePickerDialog expects;
                // BirthdayDateSetListener adds 1 back when it formats the result. getActivity()
                // must be non-null here, which holds while the fragment is attached.
                customizeHealthFragment.birthdayDialog = new DatePickerDialog(customizeHealthFragment.getActivity(), new CustomizeHealthFragment.BirthdayDateSetListener(customizeHealthFragment), instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
            }
            customizeHealthFragment.birthdayDialog.show();
        }
    }

    static final class HeightClickListener implements View.OnClickListener {
        private CustomizeHealthFragment fragment;

        HeightClickListener(CustomizeHealthFragment customizeHealthFragment) {
            this.fragment = customizeHealthFragment;
        }

        public final void onClick(View view) {
            // editHeight builds the height picker on first use and shows it.
            this.fragment.editHeight();
        }
    }

    static final class WeightClickListener implements View.OnClickListener {
        private CustomizeHealthFragment fragment;

        WeightClickListener(CustomizeHealthFragment customizeHealthFragment) {
            this.fragment = customizeHealthFragment;
        }

        public final void onClick(View view) {
            // editWeight builds the weight picker on first use and shows it.
            this.fragment.editWeight();
        }
    }

    static final class PalIntroductionClickListener implements View.OnClickListener {
        private CustomizeHealthFragment fragment;

        PalIntroductionClickListener(CustomizeHealthFragment customizeHealthFragment) {
            this.fragment = customizeHealthFragment;
        }

        public final void onClick(View view) {
            // showPalIntroduction builds the explanation dialog once and resizes it each time it
            // is shown.
            this.fragment.showPalIntroduction();
        }
    }

    static final class DiseaseEditClickListener implements View.OnClickListener {
        private CustomizeHealthFragment fragment;

        DiseaseEditClickListener(CustomizeHealthFragment customizeHealthFragment) {
            this.fragment = customizeHealthFragment;
        }

        public final void onClick(View view) {
            // editDisease builds the multi-choice disease list on first use, pre-checking items
            // from the label.
            this.fragment.editDisease();
        }
    }

    static final class PharmacyEditClickListener implements View.OnClickListener {
        private CustomizeHealthFragment fragment;

        PharmacyEditClickListener(CustomizeHealthFragment customizeHealthFragment) {
            this.fragment = customizeHealthFragment;
        }

        public final void onClick(View view) {
            // editPharmacy works the same way for the medication list.
            this.fragment.editPharmacy();
        }
    }
}
