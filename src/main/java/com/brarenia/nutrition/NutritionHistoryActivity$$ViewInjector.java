/*
 * Binds the views of NutritionHistoryActivity's layout to its fields and wires its two arrow
 * buttons. inject looks up each id through the ButterKnife Finder on the given source. It throws
 * IllegalStateException when a lookup returns null, casts each result to TextView or BarGraph, and
 * stores it straight into the activity's package-private fields. It then sets click listeners that
 * send the left arrow to releaseDbHelper and the right arrow to showNextPeriod. reset nulls every
 * field inject assigned, in the same order, and leaves the listeners in place. onCreate calls
 * inject only after setContentView, so the lookups search a layout that is already in place.
 */
package com.brarenia.nutrition;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.view.BarGraph;

/**
 * Holds only static methods and no state, so this one class serves every NutritionHistoryActivity
 * instance.
 */
public class NutritionHistoryActivity$$ViewInjector {

	/**
	 * The activity parameter is final because the anonymous click listeners at the end capture it.
	 * Lookups run in a fixed order and stop at the first missing view. An exception partway
	 * through leaves the earlier fields assigned and every later field, and both listeners, unset.
	 */
	public static void inject(Finder finder, final NutritionHistoryActivity activity, Object source) {
		View dateView = finder.findById(source,
				R.id.dateTv);
		// A null lookup means the searched views hold no view with this id. Throwing here reports
		// the missing view at injection time, instead of as a NullPointerException later when
		// refreshDateLabel writes the label.
		if (dateView == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131230863"
							+ "' for field 'dateTv' was not found. If this view is optional add '@Optional' annotation.");
		}
		// The cast expects a TextView; a view of another type with this id fails here with
		// ClassCastException.
		activity.dateLabel = ((TextView) dateView);

		// Each BarGraph field from here on is bound the same way: find by id, reject null, cast to
		// BarGraph, assign. A view of another class under one of these ids fails the cast.
		View vitaminAView = finder.findById(source,
				R.id.vitamin_a);
		if (vitaminAView == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131231146"
							+ "' for field 'vitamin_aGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		// bindSupplements, refreshDateLabel and both arrow handlers call this graph and the ones
		// below without null checks, so each must be assigned before any of them runs.
		activity.vitamin_aGraph = ((BarGraph) vitaminAView);

		View vitaminDView = finder.findById(source,
				R.id.vitamin_d);
		if (vitaminDView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231147"
							+ "' for field 'vitamin_dGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.vitamin_dGraph = ((BarGraph) vitaminDView);
		
		View vitaminEView = finder.findById(source,
				R.id.vitamin_e);
		if (vitaminEView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231148"
							+ "' for field 'vitamin_eGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.vitamin_eGraph = ((BarGraph) vitaminEView);
		
		View vitaminCView = finder.findById(source,
				R.id.vitamin_c);
		if (vitaminCView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231149"
							+ "' for field 'vitamin_cGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.vitamin_cGraph = ((BarGraph) vitaminCView);
		
		View thiaminView = finder.findById(source,
				R.id.thiamin);
		if (thiaminView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231150"
							+ "' for field 'thiaminGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.thiaminGraph = ((BarGraph) thiaminView);
		
		View riboflavinView = finder.findById(source,
				R.id.riboflavin);
		if (riboflavinView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231151"
							+ "' for field 'riboflavinGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.riboflavinGraph = ((BarGraph) riboflavinView);
		
		View niacinView = finder.findById(source,
				R.id.niacin);
		if (niacinView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231152"
							+ "' for field 'niacinGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.niacinGraph = ((BarGraph) niacinView);
		
		View pantoAcidView = finder.findById(source,
				R.id.panto_acid);
		if (pantoAcidView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231153"
							+ "' for field 'panto_acidGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.panto_acidGraph = ((BarGraph) pantoAcidView);
		
		// The vitamin B12 view is looked up before the B6 view; each lookup is independent, so the
		// order only decides which missing view is reported first.
		View vitaminB12View = finder.findById(source,
				R.id.vitamin_b12);
		if (vitaminB12View == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231155"
							+ "' for field 'vitamin_b12Graph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.vitamin_b12Graph = ((BarGraph) vitaminB12View);
		
		View vitaminB6View = finder.findById(source,
				R.id.vitamin_b6);
		if (vitaminB6View == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231154"
							+ "' for field 'vitamin_b6Graph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.vitamin_b6Graph = ((BarGraph) vitaminB6View);
		
		View folateView = finder.findById(source,
				R.id.folate);
		if (folateView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231156"
							+ "' for field 'folateGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.folateGraph = ((BarGraph) folateView);
		
		View biotinView = finder.findById(source,
				R.id.biotin);
		if (biotinView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231157"
							+ "' for field 'biotinGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.biotinGraph = ((BarGraph) biotinView);
		
		// caGraph through seGraph are bound by the same steps, each id to its own field. A missing
		// one stops inject before the next lookup.
		View caView = finder.findById(source,
				R.id.ca);
		if (caView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231161"
							+ "' for field 'caGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.caGraph = ((BarGraph) caView);
		
		View feView = finder.findById(source,
				R.id.fe);
		if (feView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231162"
							+ "' for field 'feGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.feGraph = ((BarGraph) feView);
		
		View mgView = finder.findById(source,
				R.id.mg);
		if (mgView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231163"
							+ "' for field 'mgGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.mgGraph = ((BarGraph) mgView);
		
		View znView = finder.findById(source,
				R.id.zn);
		if (znView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231164"
							+ "' for field 'znGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.znGraph = ((BarGraph) znView);
		
		View crView = finder.findById(source,
				R.id.cr);
		if (crView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231166"
							+ "' for field 'crGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.crGraph = ((BarGraph) crView);
		
		View mnView = finder.findById(source,
				R.id.mn);
		if (mnView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231167"
							+ "' for field 'mnGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.mnGraph = ((BarGraph) mnView);
		
		View seView = finder.findById(source,
				R.id.se);
		if (seView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231168"
							+ "' for field 'seGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.seGraph = ((BarGraph) seView);
		
		// The id omega_fatty_acid feeds the field omega_3_6_fatty_acidGraph. The two names differ,
		// so renaming either the layout id or the field means editing this block too.
		View omegaFattyAcidView = finder.findById(source,
				R.id.omega_fatty_acid);
		if (omegaFattyAcidView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231169"
							+ "' for field 'omega_3_6_fatty_acidGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.omega_3_6_fatty_acidGraph = ((BarGraph) omegaFattyAcidView);
		
		View inositolView = finder.findById(source,
				R.id.inositol);
		if (inositolView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231158"
							+ "' for field 'inositolGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.inositolGraph = ((BarGraph) inositolView);
		
		View cholineView = finder.findById(source,
				R.id.choline);
		if (cholineView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231159"
							+ "' for field 'cholineGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.cholineGraph = ((BarGraph) cholineView);
		
		// The id coenzyme feeds the field coenzyme_q10Graph; like the omega block, id and field
		// names differ here.
		View coenzymeView = finder.findById(source,
				R.id.coenzyme);
		if (coenzymeView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131232469"
							+ "' for field 'coenzyme_q10Graph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.coenzyme_q10Graph = ((BarGraph) coenzymeView);
		
		View vitaminKView = finder.findById(source,
				R.id.vitamin_k);
		if (vitaminKView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231160"
							+ "' for field 'vitamin_kGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.vitamin_kGraph = ((BarGraph) vitaminKView);
		
		View kView = finder.findById(source,
				R.id.k);
		if (kView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131232470"
							+ "' for field 'kGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.kGraph = ((BarGraph) kView);
		
		View naView = finder.findById(source,
				R.id.na);
		if (naView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131232471"
							+ "' for field 'naGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.naGraph = ((BarGraph) naView);
		
		// proteinGraph and dietary_fiberGraph are filled by bindSupplements from getProtein and
		// getDietaryFiber, like every other graph field bound here.
		View proteinView = finder.findById(source,
				R.id.protein);
		if (proteinView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231170"
							+ "' for field 'proteinGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.proteinGraph = ((BarGraph) proteinView);
		
		View dietaryFiberView = finder.findById(source,
				R.id.dietary_fiber);
		if (dietaryFiberView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131231171"
							+ "' for field 'dietary_fiberGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.dietary_fiberGraph = ((BarGraph) dietaryFiberView);
		
		View cranberryExtractView = finder.findById(source,
				R.id.cranberry_extract);
		if (cranberryExtractView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131232472"
							+ "' for field 'cranberry_extractGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.cranberry_extractGraph = ((BarGraph) cranberryExtractView);
		
		View luteinView = finder.findById(source,
				R.id.lutein);
		if (luteinView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131232473"
							+ "' for field 'luteinGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.luteinGraph = ((BarGraph) luteinView);
		
		View collagenView = finder.findById(source,
				R.id.collagen);
		if (collagenView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131232474"
							+ "' for field 'collagenGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.collagenGraph = ((BarGraph) collagenView);
		
		View glucosamineView = finder.findById(source,
				R.id.glucosamine);
		if (glucosamineView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131232475"
							+ "' for field 'glucosamineGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.glucosamineGraph = ((BarGraph) glucosamineView);
		
		View melatoninView = finder.findById(source,
				R.id.melatonin);
		if (melatoninView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131232476"
							+ "' for field 'melatoninGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.melatoninGraph = ((BarGraph) melatoninView);
		
		// The id grape_seed feeds grape_seed_extractGraph, and ginkgo_biloba below feeds
		// ginkgo_biloba_extractGraph; neither field name matches its id.
		View grapeSeedView = finder.findById(source,
				R.id.grape_seed);
		if (grapeSeedView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131232477"
							+ "' for field 'grape_seed_extractGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.grape_seed_extractGraph = ((BarGraph) grapeSeedView);
		
		View ginkgoBilobaView = finder.findById(source,
				R.id.ginkgo_biloba);
		if (ginkgoBilobaView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131232478"
							+ "' for field 'ginkgo_biloba_extractGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.ginkgo_biloba_extractGraph = ((BarGraph) ginkgoBilobaView);
		
		View allicinView = finder.findById(source,
				R.id.allicin);
		if (allicinView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131232479"
							+ "' for field 'allicinGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.allicinGraph = ((BarGraph) allicinView);
		
		View blueberryExtractView = finder.findById(source,
				R.id.blueberry_extract);
		if (blueberryExtractView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131232480"
							+ "' for field 'blueberry_extractGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.blueberry_extractGraph = ((BarGraph) blueberryExtractView);
		
		// lycopeneGraph is the last graph bound. After this assignment every BarGraph field listed
		// in reset is set.
		View lycopeneView = finder.findById(source,
				R.id.lycopene);
		if (lycopeneView == null) {
			throw new IllegalStateException(
					"Required view with id '" 
							+ "2131232481"
							+ "' for field 'lycopeneGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		activity.lycopeneGraph = ((BarGraph) lycopeneView);


		// Listeners are attached only after every field has been assigned. If any graph lookup
		// threw, neither arrow has a handler, so no click can reach the graph methods with null
		// fields. The arrow views are local and are never stored on the activity.
		View leftArrowView = finder.findById(source,
				R.id.leftArrowBt);
		if (leftArrowView == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131231144"
							+ "' for method 'showPrevious' was not found. If this view is optional add '@Optional' annotation.");
		}
		// The left arrow calls releaseDbHelper, which steps every graph back one period and
		// refreshes the date label. The exception text above names showPrevious, the BarGraph call
		// that method makes on each graph.
		leftArrowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				activity.releaseDbHelper();
			}
		});
		// The right arrow gets the same null check as the left one before its listener is set.
		View rightArrowView = finder.findById(source,
				R.id.rightArrowBt);
		if (rightArrowView == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131231145"
							+ "' for method 'showNext' was not found. If this view is optional add '@Optional' annotation.");
		}
		// The right arrow calls showNextPeriod, which steps every graph forward one period and
		// refreshes the date label.
		rightArrowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				activity.showNextPeriod();
			}
		});
	}

	/**
	 * Clears every field inject assigned, in the same order, so the activity stops holding its
	 * views. The arrow listeners stay attached. After reset, a call to bindSupplements,
	 * releaseDbHelper or showNextPeriod would throw NullPointerException at its first graph.
	 */
	public static void reset(NutritionHistoryActivity activity) {
		// dateLabel is cleared along with the graphs. The arrow buttons were never stored in
		// fields, so there is nothing of theirs to clear.
		activity.dateLabel = null;
		activity.vitamin_aGraph = null;
		activity.vitamin_dGraph = null;
		activity.vitamin_eGraph = null;
		activity.vitamin_cGraph = null;
		activity.thiaminGraph = null;
		activity.riboflavinGraph = null;
		activity.niacinGraph = null;
		activity.panto_acidGraph = null;
		activity.vitamin_b12Graph = null;
		activity.vitamin_b6Graph = null;
		activity.folateGraph = null;
		activity.biotinGraph = null;
		activity.caGraph = null;
		activity.feGraph = null;
		activity.mgGraph = null;
		activity.znGraph = null;
		activity.crGraph = null;
		activity.mnGraph = null;
		activity.seGraph = null;
		activity.omega_3_6_fatty_acidGraph = null;
		activity.inositolGraph = null;
		activity.cholineGraph = null;
		activity.coenzyme_q10Graph = null;
		activity.vitamin_kGraph = null;
		activity.kGraph = null;
		activity.naGraph = null;
		activity.proteinGraph = null;
		activity.dietary_fiberGraph = null;
		activity.cranberry_extractGraph = null;
		activity.luteinGraph = null;
		activity.collagenGraph = null;
		activity.glucosamineGraph = null;
		activity.melatoninGraph = null;
		activity.grape_seed_extractGraph = null;
		activity.ginkgo_biloba_extractGraph = null;
		activity.allicinGraph = null;
		activity.blueberry_extractGraph = null;
		activity.lycopeneGraph = null;
	}

}
