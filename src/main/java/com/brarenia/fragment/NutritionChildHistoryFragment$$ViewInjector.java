/*
 * Binds the views of NutritionChildHistoryFragment's layout to its fields and hooks up its two
 * arrow buttons. inject first runs the superclass injector, then looks up each id through the
 * ButterKnife Finder and casts the result into the matching package-private field, stopping with
 * an IllegalStateException as soon as a required view is absent. The left and right arrow views
 * get listeners that call showPreviousPeriod and showNextPeriod on the same fragment. reset undoes
 * the field assignments in the same parent-first order.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.BarGraph;

/**
 * Holds only static members, so the fragment is never passed in by an instance; every call names
 * its target explicitly.
 */
public class NutritionChildHistoryFragment$$ViewInjector {
    /**
     * source is whatever the Finder searches for ids, and target is the fragment whose fields are
     * filled; every lookup and cast runs on the calling thread before any listener is attached.
     */
    public static void inject(Finder finder, final NutritionChildHistoryFragment target, Object source) {
        // The FakeActionBarFragment fields are bound before this fragment's own fields, so a
        // missing view there aborts the whole injection before any field below is touched.
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
        // One local is reused for every lookup; each view is checked and stored before the next
        // findById overwrites it.
        View view = finder.findById(source, R.id.dateTv);
        // A null result is turned into an IllegalStateException carrying the field name, rather
        // than leaving a null field to fail later in bindSupplements or updateDateText.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230863' for field 'dateTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        // This is an unchecked downcast: if the id resolves to a view of another type, a
        // ClassCastException is thrown here and the remaining fields stay unset.
        target.dateText = (TextView) view;
        view = finder.findById(source, R.id.vitamin_a);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231146' for field 'vitamin_aGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.vitaminAGraph = (BarGraph) view;
        view = finder.findById(source, R.id.vitamin_d);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231147' for field 'vitamin_dGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.vitaminDGraph = (BarGraph) view;
        view = finder.findById(source, R.id.vitamin_e);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231148' for field 'vitamin_eGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.vitaminEGraph = (BarGraph) view;
        view = finder.findById(source, R.id.vitamin_c);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231149' for field 'vitamin_cGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.vitaminCGraph = (BarGraph) view;
        view = finder.findById(source, R.id.thiamin);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231150' for field 'thiaminGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.thiaminGraph = (BarGraph) view;
        view = finder.findById(source, R.id.riboflavin);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231151' for field 'riboflavinGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.riboflavinGraph = (BarGraph) view;
        view = finder.findById(source, R.id.niacin);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231152' for field 'niacinGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.niacinGraph = (BarGraph) view;
        view = finder.findById(source, R.id.panto_acid);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231153' for field 'panto_acidGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.pantoAcidGraph = (BarGraph) view;
        view = finder.findById(source, R.id.vitamin_b12);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231155' for field 'vitamin_b12Graph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.vitaminB12Graph = (BarGraph) view;
        view = finder.findById(source, R.id.vitamin_b6);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231154' for field 'vitamin_b6Graph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.vitaminB6Graph = (BarGraph) view;
        view = finder.findById(source, R.id.folate);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231156' for field 'folateGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.folateGraph = (BarGraph) view;
        view = finder.findById(source, R.id.biotin);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231157' for field 'biotinGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.biotinGraph = (BarGraph) view;
        view = finder.findById(source, R.id.inositol);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231158' for field 'inositolGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.inositolGraph = (BarGraph) view;
        view = finder.findById(source, R.id.choline);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231159' for field 'cholineGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.cholineGraph = (BarGraph) view;
        view = finder.findById(source, R.id.vitamin_k);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231160' for field 'vitamin_kGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.vitaminKGraph = (BarGraph) view;
        view = finder.findById(source, R.id.ca);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231161' for field 'caGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.caGraph = (BarGraph) view;
        view = finder.findById(source, R.id.fe);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231162' for field 'feGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.feGraph = (BarGraph) view;
        view = finder.findById(source, R.id.mg);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231163' for field 'mgGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mgGraph = (BarGraph) view;
        view = finder.findById(source, R.id.zn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231164' for field 'znGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.znGraph = (BarGraph) view;
        view = finder.findById(source, R.id.i);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231165' for field 'iGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.iGraph = (BarGraph) view;
        view = finder.findById(source, R.id.cr);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231166' for field 'crGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.crGraph = (BarGraph) view;
        view = finder.findById(source, R.id.mn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231167' for field 'mnGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mnGraph = (BarGraph) view;
        view = finder.findById(source, R.id.se);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231168' for field 'seGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.seGraph = (BarGraph) view;
        // The id omega_fatty_acid feeds omega36FattyAcidGraph; its id name and its field name
        // differ, so search for both when renaming.
        view = finder.findById(source, R.id.omega_fatty_acid);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231169' for field 'omega_3_6_fatty_acidGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.omega36FattyAcidGraph = (BarGraph) view;
        view = finder.findById(source, R.id.protein);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231170' for field 'proteinGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.proteinGraph = (BarGraph) view;
        view = finder.findById(source, R.id.dietary_fiber);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231171' for field 'dietary_fiberGraph' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.dietaryFiberGraph = (BarGraph) view;
        // The arrow buttons are not stored in fields; only a click listener is attached to each,
        // which is why reset has nothing to clear for them.
        view = finder.findById(source, R.id.leftArrowBt);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231144' for method 'showPrevious' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The listener keeps a strong reference to target for as long as the button view exists.
        view.setOnClickListener(new PreviousPeriodClickListener(target));
        view = finder.findById(source, R.id.rightArrowBt);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231145' for method 'showNext' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new NextPeriodClickListener(target));
    }

    /**
     * Nulls every view field that inject assigned, parent fields first, so the fragment stops
     * pointing at views it no longer shows. Click listeners set in inject are left on the arrow
     * views.
     */
    public static void reset(NutritionChildHistoryFragment target) {
        FakeActionBarFragment$$ViewInjector.reset(target);
        target.dateText = null;
        target.vitaminAGraph = null;
        target.vitaminDGraph = null;
        target.vitaminEGraph = null;
        target.vitaminCGraph = null;
        target.thiaminGraph = null;
        target.riboflavinGraph = null;
        target.niacinGraph = null;
        target.pantoAcidGraph = null;
        target.vitaminB12Graph = null;
        target.vitaminB6Graph = null;
        target.folateGraph = null;
        target.biotinGraph = null;
        target.inositolGraph = null;
        target.cholineGraph = null;
        target.vitaminKGraph = null;
        target.caGraph = null;
        target.feGraph = null;
        target.mgGraph = null;
        target.znGraph = null;
        target.iGraph = null;
        target.crGraph = null;
        target.mnGraph = null;
        target.seGraph = null;
        target.omega36FattyAcidGraph = null;
        target.proteinGraph = null;
        target.dietaryFiberGraph = null;
    }

    /**
     * Static nested listener that holds the fragment explicitly instead of capturing an enclosing
     * instance; each click steps all graphs back one period.
     */
    static final class PreviousPeriodClickListener implements View.OnClickListener {
        private NutritionChildHistoryFragment fragment;

        PreviousPeriodClickListener(NutritionChildHistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            // The clicked view is ignored; the action depends only on the fragment captured at
            // injection time.
            this.fragment.showPreviousPeriod();
        }
    }

    /**
     * Mirror of PreviousPeriodClickListener for the right arrow; forwards each click to
     * showNextPeriod.
     */
    static final class NextPeriodClickListener implements View.OnClickListener {
        private NutritionChildHistoryFragment fragment;

        NextPeriodClickListener(NutritionChildHistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            // Steps every graph forward and refreshes the date label, through the fragment's own
            // method.
            this.fragment.showNextPeriod();
        }
    }
}
