/*
 * Binds the views of NutritionChildHistoryActivity's layout into the activity's fields and wires
 * its two arrow buttons to its paging methods. ButterKnife.inject(activity) in the activity's
 * onCreate routes to inject here, passing a Finder that searches the given source for a view by
 * resource id. Each lookup either assigns the cast view to a package-visible field of the target
 * or stops with an IllegalStateException, so after a normal return every field the activity reads
 * is non-null. reset clears those field assignments once the views are released.
 */
package com.brarenia.nutrition;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.view.BarGraph;

/**
 * Must stay in the activity's package, because it writes the activity's package-private fields
 * directly rather than through setters.
 */
public class NutritionChildHistoryActivity$$ViewInjector {
  /**
   * Looks up views one at a time in the fixed order below. The first missing id throws, which
   * leaves earlier fields assigned and later ones untouched. A view whose type differs from the
   * field's type fails at the cast with a ClassCastException. target is final because the
   * anonymous click listeners at the end capture it.
   */
  public static void inject(Finder finder, final NutritionChildHistoryActivity target, Object source) {
    View view;
    // view is reused for every lookup, and each block overwrites it before checking it, so no
    // result carries over from one id to the next.
    view = finder.findById(source, R.id.dateTv);
    if (view == null) {
      // A null here means nothing with this id exists under source, for example when injection
      // runs before setContentView has inflated the layout; the message names the field and tells
      // how to make the binding optional.
      throw new IllegalStateException("Required view with id '2131230863' for field 'dateTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateLabel = (TextView) view;

    view = finder.findById(source, R.id.vitamin_a);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231146' for field 'vitamin_aGraph' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Every nutrient field below is a BarGraph, and the activity calls setBars, showPrevious and
    // showNext on each one without null checks.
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
    target.pantothenicAcidGraph = (BarGraph) view;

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
    // This graph's field is named choline, without the Graph suffix; both this assignment and the
    // matching line in reset use that name, so a rename has to change both.
    target.choline = (BarGraph) view;

    view = finder.findById(source, R.id.vitamin_k);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231160' for field 'vitamin_kGraph' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.vitaminKGraph = (BarGraph) view;

    view = finder.findById(source, R.id.ca);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231161' for field 'caGraph' was not found. If this view is optional add '@Optional' annotation.");
    }
    // From here the resource ids use short element symbols while the fields use full names, so the
    // pairings below (ca to calciumGraph, fe to ironGraph and so on) are what links the two.
    target.calciumGraph = (BarGraph) view;

    view = finder.findById(source, R.id.fe);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231162' for field 'feGraph' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ironGraph = (BarGraph) view;

    view = finder.findById(source, R.id.mg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231163' for field 'mgGraph' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.magnesiumGraph = (BarGraph) view;

    view = finder.findById(source, R.id.zn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231164' for field 'znGraph' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.zincGraph = (BarGraph) view;

    view = finder.findById(source, R.id.i);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231165' for field 'iGraph' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.iodineGraph = (BarGraph) view;

    view = finder.findById(source, R.id.cr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231166' for field 'crGraph' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chromiumGraph = (BarGraph) view;

    view = finder.findById(source, R.id.mn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231167' for field 'mnGraph' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.manganeseGraph = (BarGraph) view;

    view = finder.findById(source, R.id.se);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231168' for field 'seGraph' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.seleniumGraph = (BarGraph) view;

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

    // The arrow buttons are not stored in fields; they are looked up only to attach listeners, so
    // the activity holds no reference to them.
    view = finder.findById(source, R.id.leftArrowBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231144' for method 'showPrevious' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The listener ignores the clicked view and calls straight into the activity, which steps
    // every graph back one page and refreshes the date label.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.showPrevious();
        }
      });

    view = finder.findById(source, R.id.rightArrowBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231145' for method 'showNext' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          // The right arrow calls showNextAll, the activity's forward counterpart of showPrevious.
          target.showNextAll();
        }
      });
  }

  /**
   * Clears the dateLabel reference and the 26 graph references so the activity no longer points at
   * released views. It does not touch the arrow buttons, so the click listeners set in inject stay
   * attached to them.
   */
  public static void reset(NutritionChildHistoryActivity target) {
    // After reset the activity's paging and binding methods would hit null fields, so they must
    // not run until inject has been called again.
    target.dateLabel = null;
    target.vitaminAGraph = null;
    target.vitaminDGraph = null;
    target.vitaminEGraph = null;
    target.vitaminCGraph = null;
    target.thiaminGraph = null;
    target.riboflavinGraph = null;
    target.niacinGraph = null;
    target.pantothenicAcidGraph = null;
    target.vitaminB12Graph = null;
    target.vitaminB6Graph = null;
    target.folateGraph = null;
    target.biotinGraph = null;
    target.inositolGraph = null;
    target.choline = null;
    target.vitaminKGraph = null;
    target.calciumGraph = null;
    target.ironGraph = null;
    target.magnesiumGraph = null;
    target.zincGraph = null;
    target.iodineGraph = null;
    target.chromiumGraph = null;
    target.manganeseGraph = null;
    target.seleniumGraph = null;
    target.omega36FattyAcidGraph = null;
    target.proteinGraph = null;
    target.dietaryFiberGraph = null;
  }
}
