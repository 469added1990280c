/*
 * Binds the views of the nutrition history layout to the package-private fields of
 * NutritionHistoryFragment and wires four of its click targets to fragment methods. inject first
 * lets the base fake-action-bar injector bind the inherited views. It then looks up each id
 * through the given Finder and throws IllegalStateException when a required id is absent.
 * Otherwise it casts the view into its field and, for the back, arrow and check ids, attaches a
 * small static listener that forwards the click. reset undoes the field assignments in the same
 * base-first order, and inject must run once the layout exists and before the fragment touches any
 * graph.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.BarGraph;

/**
 * Has only static methods and nested listener classes, so binding a fragment needs no injector
 * instance and leaves no state behind in this class.
 */
public class NutritionHistoryFragment$$ViewInjector {
	/**
	 * The Finder decides how source is searched for an id; this method only relies on it returning
	 * null when the id is missing. A single local variable carries each looked-up view, so the
	 * cast and any listener for one id are done before the next lookup reassigns it.
	 */
	public static void inject(Finder finder, final NutritionHistoryFragment target, Object source) {
		// Inherited views are bound before this fragment's own, so a missing base view throws
		// before any field below is set, and the base fields are ready once this call returns.
		FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
		View view;
		view = finder.findById(source, R.id.dateTv);
		// A null lookup means the inflated layout lacks the id; failing here reports the mismatch
		// at bind time instead of as a NullPointerException later in bindSupplements or
		// updateDateText. The id in the message is a string literal, so it does not follow changes
		// to R and only helps locate the view. Every block below repeats this check.
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131230863" + "' for field 'dateTv' was not found. If this view is optional add '@Optional' annotation.");
		}
		// The cast throws ClassCastException if the layout ever gives this id another view type;
		// updateDateText writes the month label through this field.
		target.dateText = (TextView) view;
		// The back view is both stored and wired, and its click goes to finishSelf, which hands
		// leaving the screen to the fragment's goBack.
		view = finder.findById(source, R.id.nutri_back);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231987" + "' for field 'back' and method 'finishSelf' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.backButton = (ImageView) view;
		// The listener keeps its own reference to the target, so a click still reaches the
		// fragment after reset has nulled its view fields.
		view.setOnClickListener(new FinishSelfClickListener(target));
		view = finder.findById(source, R.id.vitamin_a);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231146" + "' for field 'vitamin_aGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		// From here on each nutrient id is bound to a BarGraph field. bindSupplements,
		// showPrevious and showNext call every one of these graphs without null checks, so each
		// must be present in the layout and be a BarGraph.
		target.vitaminAGraph = (BarGraph) view;
		view = finder.findById(source, R.id.vitamin_d);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231147" + "' for field 'vitamin_dGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.vitaminDGraph = (BarGraph) view;
		view = finder.findById(source, R.id.vitamin_e);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231148" + "' for field 'vitamin_eGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.vitaminEGraph = (BarGraph) view;
		view = finder.findById(source, R.id.vitamin_c);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231149" + "' for field 'vitamin_cGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.vitaminCGraph = (BarGraph) view;
		view = finder.findById(source, R.id.thiamin);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231150" + "' for field 'thiaminGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.thiaminGraph = (BarGraph) view;
		view = finder.findById(source, R.id.riboflavin);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231151" + "' for field 'riboflavinGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.riboflavinGraph = (BarGraph) view;
		view = finder.findById(source, R.id.niacin);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231152" + "' for field 'niacinGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.niacinGraph = (BarGraph) view;
		view = finder.findById(source, R.id.panto_acid);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231153" + "' for field 'panto_acidGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.pantoAcidGraph = (BarGraph) view;
		// Lookup order has no effect: each block writes a different field and nothing reads the
		// fields until inject returns. That is why this vitamin B12 block can sit before vitamin
		// B6, and why new blocks can go anywhere in the run.
		view = finder.findById(source, R.id.vitamin_b12);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231155" + "' for field 'vitamin_b12Graph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.vitaminB12Graph = (BarGraph) view;
		view = finder.findById(source, R.id.vitamin_b6);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231154" + "' for field 'vitamin_b6Graph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.vitaminB6Graph = (BarGraph) view;
		view = finder.findById(source, R.id.folate);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231156" + "' for field 'folateGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.folateGraph = (BarGraph) view;
		view = finder.findById(source, R.id.biotin);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231157" + "' for field 'biotinGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.biotinGraph = (BarGraph) view;
		view = finder.findById(source, R.id.ca);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231161" + "' for field 'caGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.caGraph = (BarGraph) view;
		view = finder.findById(source, R.id.fe);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231162" + "' for field 'feGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.feGraph = (BarGraph) view;
		view = finder.findById(source, R.id.mg);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231163" + "' for field 'mgGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.mgGraph = (BarGraph) view;
		view = finder.findById(source, R.id.zn);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231164" + "' for field 'znGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.znGraph = (BarGraph) view;
		view = finder.findById(source, R.id.cr);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231166" + "' for field 'crGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.crGraph = (BarGraph) view;
		view = finder.findById(source, R.id.mn);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231167" + "' for field 'mnGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.mnGraph = (BarGraph) view;
		view = finder.findById(source, R.id.se);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231168" + "' for field 'seGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.seGraph = (BarGraph) view;
		// Layout id, message text and field name are spelled differently for this graph; only this
		// pair of lines ties the omega_fatty_acid id to omega36FattyAcidGraph, so renaming either
		// side means editing it here.
		view = finder.findById(source, R.id.omega_fatty_acid);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231169" + "' for field 'omega_3_6_fatty_acidGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.omega36FattyAcidGraph = (BarGraph) view;
		view = finder.findById(source, R.id.inositol);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231158" + "' for field 'inositolGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.inositolGraph = (BarGraph) view;
		view = finder.findById(source, R.id.choline);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231159" + "' for field 'cholineGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.cholineGraph = (BarGraph) view;
		view = finder.findById(source, R.id.coenzyme);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131232469" + "' for field 'coenzyme_q10Graph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.coenzymeQ10Graph = (BarGraph) view;
		view = finder.findById(source, R.id.vitamin_k);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231160" + "' for field 'vitamin_kGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.vitaminKGraph = (BarGraph) view;
		view = finder.findById(source, R.id.k);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131232470" + "' for field 'kGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.kGraph = (BarGraph) view;
		view = finder.findById(source, R.id.na);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131232471" + "' for field 'naGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.naGraph = (BarGraph) view;
		view = finder.findById(source, R.id.protein);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231170" + "' for field 'proteinGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.proteinGraph = (BarGraph) view;
		view = finder.findById(source, R.id.dietary_fiber);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231171" + "' for field 'dietary_fiberGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.dietaryFiberGraph = (BarGraph) view;
		view = finder.findById(source, R.id.cranberry_extract);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131232472" + "' for field 'cranberry_extractGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.cranberryExtractGraph = (BarGraph) view;
		view = finder.findById(source, R.id.lutein);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131232473" + "' for field 'luteinGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.luteinGraph = (BarGraph) view;
		view = finder.findById(source, R.id.collagen);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131232474" + "' for field 'collagenGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.collagenGraph = (BarGraph) view;
		view = finder.findById(source, R.id.glucosamine);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131232475" + "' for field 'glucosamineGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.glucosamineGraph = (BarGraph) view;
		view = finder.findById(source, R.id.melatonin);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131232476" + "' for field 'melatoninGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.melatoninGraph = (BarGraph) view;
		view = finder.findById(source, R.id.grape_seed);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131232477" + "' for field 'grape_seed_extractGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.grapeSeedExtractGraph = (BarGraph) view;
		view = finder.findById(source, R.id.ginkgo_biloba);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131232478" + "' for field 'ginkgo_biloba_extractGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.ginkgoBilobaExtractGraph = (BarGraph) view;
		view = finder.findById(source, R.id.allicin);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131232479" + "' for field 'allicinGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.allicinGraph = (BarGraph) view;
		view = finder.findById(source, R.id.blueberry_extract);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131232480" + "' for field 'blueberry_extractGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.blueberryExtractGraph = (BarGraph) view;
		// Last graph binding. A new graph needs a block like this and a matching null assignment
		// in reset. In the fragment it also needs a field, a bar list filled from Supplement, a
		// setBars call, and entries in showPrevious and showNext. A field left unbound stays null,
		// and those calls then throw NullPointerException.
		view = finder.findById(source, R.id.lycopene);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131232481" + "' for field 'lycopeneGraph' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.lycopeneGraph = (BarGraph) view;
		// The two arrow ids and the check button are required but only wired, never stored in a
		// field, so reset has nothing to clear for them and the fragment cannot reach these views
		// through fields.
		view = finder.findById(source, R.id.leftArrowBt);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231144" + "' for method 'showPrevious' was not found. If this view is optional add '@Optional' annotation.");
		}
		// Left and right arrows page all graphs together through the fragment, which refreshes the
		// month label after each step.
		view.setOnClickListener(new ShowPreviousClickListener(target));
		view = finder.findById(source, R.id.rightArrowBt);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231145" + "' for method 'showNext' was not found. If this view is optional add '@Optional' annotation.");
		}
		view.setOnClickListener(new ShowNextClickListener(target));
		view = finder.findById(source, R.id.btn_check_sport);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ "2131231143" + "' for method 'beginCheck' was not found. If this view is optional add '@Optional' annotation.");
		}
		// The check button and the action-bar filter item with id 0 both end in beginCheck, so
		// both open the same login prompt or date range dialog.
		view.setOnClickListener(new BeginCheckClickListener(target));
	}

	/**
	 * Clears the fields set by inject, base fields first through the base reset. The views
	 * themselves and their click listeners are not touched. After reset, any fragment code that
	 * reaches a graph field or dateText throws NullPointerException until inject runs again.
	 */
	public static void reset(NutritionHistoryFragment target) {
		FakeActionBarFragment$$ViewInjector.reset(target);
		target.dateText = null;
		target.backButton = null;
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
		target.caGraph = null;
		target.feGraph = null;
		target.mgGraph = null;
		target.znGraph = null;
		target.crGraph = null;
		target.mnGraph = null;
		target.seGraph = null;
		target.omega36FattyAcidGraph = null;
		target.inositolGraph = null;
		target.cholineGraph = null;
		target.coenzymeQ10Graph = null;
		target.vitaminKGraph = null;
		target.kGraph = null;
		target.naGraph = null;
		target.proteinGraph = null;
		target.dietaryFiberGraph = null;
		target.cranberryExtractGraph = null;
		target.luteinGraph = null;
		target.collagenGraph = null;
		target.glucosamineGraph = null;
		target.melatoninGraph = null;
		target.grapeSeedExtractGraph = null;
		target.ginkgoBilobaExtractGraph = null;
		target.allicinGraph = null;
		target.blueberryExtractGraph = null;
		target.lycopeneGraph = null;
	}

	/**
	 * Forwards a click on the back view to finishSelf; as a static nested class it keeps no
	 * reference to an injector, only the fragment given to the constructor.
	 */
	static final class FinishSelfClickListener implements View.OnClickListener {
	  private NutritionHistoryFragment fragment;

	  FinishSelfClickListener(NutritionHistoryFragment fragment) {
	    this.fragment = fragment;
	  }

	  @Override
	  public final void onClick(View view) {
	    this.fragment.finishSelf();
	  }
	}

	/**
	 * Forwards a click on the left arrow to showPrevious, which steps every graph back in
	 * lockstep.
	 */
	static final class ShowPreviousClickListener implements View.OnClickListener {
	  private NutritionHistoryFragment fragment;

	  ShowPreviousClickListener(NutritionHistoryFragment fragment) {
	    this.fragment = fragment;
	  }

	  @Override
	  public final void onClick(View view) {
	    this.fragment.showPrevious();
	  }
	}

	/**
	 * Right-arrow counterpart, forwarding to showNext so every graph steps forward together.
	 */
	static final class ShowNextClickListener implements View.OnClickListener {
	  private NutritionHistoryFragment fragment;

	  ShowNextClickListener(NutritionHistoryFragment fragment) {
	    this.fragment = fragment;
	  }

	  @Override
	  public final void onClick(View view) {
	    this.fragment.showNext();
	  }
	}

	/**
	 * Forwards a click on the check button to beginCheck; like the other listeners here it ignores
	 * which view was clicked.
	 */
	static final class BeginCheckClickListener implements View.OnClickListener {
	  private NutritionHistoryFragment fragment;

	  BeginCheckClickListener(NutritionHistoryFragment fragment) {
	    this.fragment = fragment;
	  }

	  @Override
	  public final void onClick(View view) {
	    this.fragment.beginCheck();
	  }
	}
}
