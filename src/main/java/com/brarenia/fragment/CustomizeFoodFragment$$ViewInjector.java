/*
 * Binds the views of CustomizeFoodFragment's layout to its fields and wires their listeners, then
 * clears those fields again on teardown. inject first runs the parent fragment's binder. Then, for
 * each id, it looks the view up in source through the Finder, fails at once with
 * IllegalStateException when the view is absent, casts it to the field's type and, for interactive
 * views, attaches a listener that forwards to a method of the fragment. reset undoes only the
 * field assignments, parent fields first, and leaves the listeners on the views. Handlers read
 * fields that inject assigns later, so no event may fire before inject returns.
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

/**
 * Holds only static methods and keeps no state; all per-screen state lives in the target fragment
 * it writes into.
 */
public class CustomizeFoodFragment$$ViewInjector {
  /**
   * source is the object the Finder searches, and target receives the views. Each found view is
   * cast without a check, so a layout whose view has the wrong type fails here with
   * ClassCastException rather than at first use. Throwing on the first missing id leaves every
   * later field unassigned and every later listener unattached.
   */
  public static void inject(Finder finder, final CustomizeFoodFragment target, Object source) {
    // Runs before any lookup of this class so the fields inherited from FakeActionBarFragment are
    // filled first; reset keeps the same order.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    // One variable is reused for every lookup, and each block reassigns it before reading it, so
    // no block sees the previous view.
    View view;
    view = finder.findById(source, R.id.optionKeepRb);
    // Every id in this method is required: a null lookup aborts the whole binding with a message
    // that names the field and, where there is one, the handler method.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231610"
          + "' for field 'optionKeepRb' and method 'onKeepCheckedChanged' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The field is assigned before the listener is attached, so by the time a check change can
    // reach onKeepCheckedChanged, keepOptionButton is already set.
    target.keepOptionButton = (RadioButton) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          // The anonymous listeners capture target through the final parameter, so each one keeps
          // a reference to this fragment instance for as long as the view holds the listener.
          @Override
          public final void onCheckedChanged(final CompoundButton button,
              final boolean checked) {
            // Only the new checked state is forwarded and the button argument is dropped, so the
            // fragment knows which option fired only by which method runs. Unchecking also calls
            // through, with false.
            target.onKeepCheckedChanged(checked);
          }
        });
    // Same pattern as the keep option: the personal option is stored and given a check-change
    // listener, which toggles the personal tip and the submit type.
    view = finder.findById(source, R.id.optionPersonalRb);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231612"
          + "' for field 'optionPersonalRb' and method 'onPersonalCheckedChanged' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.personalOptionButton = (RadioButton) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public final void onCheckedChanged(final CompoundButton button,
              final boolean checked) {
            // Fires on both checking and unchecking; the fragment decides what to do with false.
            target.onPersonalCheckedChanged(checked);
          }
        });
    // Title and text views like this one are only stored and get no listener; the fragment
    // enables, disables or rewrites them.
    view = finder.findById(source, R.id.personalCustomizationTipTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231613"
          + "' for field 'personalCustomizationTipTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.personalCustomizationTip = (TextView) view;
    view = finder.findById(source, R.id.weekOrderRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231340"
          + "' for field 'weekOrderRl' and method 'editWeekOrder' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The whole row layout receives the click, not its inner text, so a tap anywhere on the row
    // opens the picker.
    target.weekOrderLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
           // The click calls showWeekPicker; the method name inside the error message above is
           // only text and plays no part in dispatch.
           target.showWeekPicker();
         }
      });
    view = finder.findById(source, R.id.weekOrderTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231341"
          + "' for field 'weekOrderTitleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weekOrderTitle = (TextView) view;
    view = finder.findById(source, R.id.weekOrderTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231342"
          + "' for field 'weekOrderTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weekOrderText = (TextView) view;
    view = finder.findById(source, R.id.flavorRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231614"
          + "' for field 'flavorRl' and method 'editFlavor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.flavorLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
           // Opens the flavor list dialog; a tap on the row is the only route to it, since the
           // title and text views get no listener.
           target.showFlavorDialog();
         }
      });
    view = finder.findById(source, R.id.flavorTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231615"
          + "' for field 'flavorTitleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.flavorTitle = (TextView) view;
    view = finder.findById(source, R.id.flavorTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231616"
          + "' for field 'flavorTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.flavorText = (TextView) view;
    view = finder.findById(source, R.id.allergyFoodRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231617"
          + "' for field 'allergyFoodRl' and method 'editAllergyFood' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.allergyFoodLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
           // Forwards to the multi-choice allergy dialog.
           target.showAllergyFoodDialog();
         }
      });
    view = finder.findById(source, R.id.allergyFoodTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231618"
          + "' for field 'allergyFoodTitleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.allergyFoodTitle = (TextView) view;
    view = finder.findById(source, R.id.allergyFoodTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231619"
          + "' for field 'allergyFoodTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.allergyFoodText = (TextView) view;
    // The food preferences row is stored but gets no click listener; onKeepCheckedChanged only
    // enables and disables it.
    view = finder.findById(source, R.id.foodPreferencesRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231620"
          + "' for field 'foodPreferencesRl' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.foodPreferencesLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.foodPreferencesTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231621"
          + "' for field 'foodPreferencesTitleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.foodPreferencesTitle = (TextView) view;
    // From here the six food categories each bind an edit button, a title and a text in the same
    // shape. Only the ImageButton gets a click listener, so taps on the title or text do nothing.
    view = finder.findById(source, R.id.whiteMeatEditBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231626"
          + "' for field 'whiteMeatEditBt' and method 'editWhiteMeat' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.whiteMeatEditButton = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
           // Each edit button opens its own category dialog, one button to one show method.
           target.showWhiteMeatDialog();
         }
      });
    view = finder.findById(source, R.id.whiteMeatTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231625"
          + "' for field 'whiteMeatTitleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.whiteMeatTitle = (TextView) view;
    view = finder.findById(source, R.id.whiteMeatTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231627"
          + "' for field 'whiteMeatTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.whiteMeatText = (TextView) view;
    view = finder.findById(source, R.id.redMeatEditBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231630"
          + "' for field 'redMeatEditBt' and method 'editRedMeat' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.redMeatEditButton = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
           target.showRedMeatDialog();
         }
      });
    view = finder.findById(source, R.id.redMeatTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231629"
          + "' for field 'redMeatTitleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.redMeatTitle = (TextView) view;
    view = finder.findById(source, R.id.redMeatTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231631"
          + "' for field 'redMeatTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.redMeatText = (TextView) view;
    view = finder.findById(source, R.id.aquaticEditBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231634"
          + "' for field 'aquaticEditBt' and method 'editAquatic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.aquaticEditButton = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
           target.showAquaticDialog();
         }
      });
    view = finder.findById(source, R.id.aquaticTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231633"
          + "' for field 'aquaticTitleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.aquaticTitle = (TextView) view;
    view = finder.findById(source, R.id.aquaticTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231635"
          + "' for field 'aquaticTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.aquaticText = (TextView) view;
    view = finder.findById(source, R.id.orangeVegetablesEditBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231638"
          + "' for field 'orangeVegetablesEditBt' and method 'editOrangeVegetables' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.orangeVegetablesEditButton = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
           target.showOrangeVegetablesDialog();
         }
      });
    view = finder.findById(source, R.id.orangeVegetablesTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231637"
          + "' for field 'orangeVegetablesTitleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.orangeVegetablesTitle = (TextView) view;
    view = finder.findById(source, R.id.orangeVegetablesTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231639"
          + "' for field 'orangeVegetablesTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.orangeVegetablesText = (TextView) view;
    view = finder.findById(source, R.id.darkGreenVegetablesEditBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231642"
          + "' for field 'darkGreenVegetablesEditBt' and method 'editDargGreenVegetables' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.darkGreenVegetablesEditButton = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
           target.showDarkGreenVegetablesDialog();
         }
      });
    view = finder.findById(source, R.id.darkGreenVegetablesTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231641"
          + "' for field 'darkGreenVegetablesTitleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.darkGreenVegetablesTitle = (TextView) view;
    view = finder.findById(source, R.id.darkGreenVegetablesTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231643"
          + "' for field 'darkGreenVegetablesTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.darkGreenVegetablesText = (TextView) view;
    view = finder.findById(source, R.id.otherVegetablesEditBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231646"
          + "' for field 'otherVegetablesEditBt' and method 'editOtherVegetables' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.otherVegetablesEditButton = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
           target.showOtherVegetablesDialog();
         }
      });
    view = finder.findById(source, R.id.otherVegetablesTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231645"
          + "' for field 'otherVegetablesTitleTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.otherVegetablesTitle = (TextView) view;
    view = finder.findById(source, R.id.otherVegetablesTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231647"
          + "' for field 'otherVegetablesTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.otherVegetablesText = (TextView) view;
    // The recustomize option is the only view looked up without being stored in a field: it gets
    // just a listener, which is why reset has no entry for it.
    view = finder.findById(source, R.id.optionRecustomizeRb);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231611"
          + "' for method 'onRecustomizCheckedChanged' was not found. If this view is optional add '@Optional' annotation.");
    }
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public final void onCheckedChanged(final CompoundButton button,
              final boolean checked) {
            // Sets the fragment's submit type when checked; unchecking reaches the method with
            // false, which it ignores.
            target.onRecustomizCheckedChanged(checked);
          }
        });
  }

  /**
   * Drops the fragment's references to the bound views so they are no longer reachable through
   * target after teardown. It removes no listeners, and it takes only the fragment because no
   * lookup is needed.
   */
  public static void reset(CustomizeFoodFragment target) {
    // Parent fields are cleared first, matching the order in inject.
    FakeActionBarFragment$$ViewInjector.reset(target);
    // Every field that inject assigned is nulled here. A field added to inject must be added here
    // too, or the old view stays referenced.
    target.keepOptionButton = null;
    target.personalOptionButton = null;
    target.personalCustomizationTip = null;
    target.weekOrderLayout = null;
    target.weekOrderTitle = null;
    target.weekOrderText = null;
    target.flavorLayout = null;
    target.flavorTitle = null;
    target.flavorText = null;
    target.allergyFoodLayout = null;
    target.allergyFoodTitle = null;
    target.allergyFoodText = null;
    target.foodPreferencesLayout = null;
    target.foodPreferencesTitle = null;
    target.whiteMeatEditButton = null;
    target.whiteMeatTitle = null;
    target.whiteMeatText = null;
    target.redMeatEditButton = null;
    target.redMeatTitle = null;
    target.redMeatText = null;
    target.aquaticEditButton = null;
    target.aquaticTitle = null;
    target.aquaticText = null;
    target.orangeVegetablesEditButton = null;
    target.orangeVegetablesTitle = null;
    target.orangeVegetablesText = null;
    target.darkGreenVegetablesEditButton = null;
    target.darkGreenVegetablesTitle = null;
    target.darkGreenVegetablesText = null;
    target.otherVegetablesEditButton = null;
    target.otherVegetablesTitle = null;
    // After this point any handler that reads these fields would throw NullPointerException, so
    // the listeners left on the views must not fire once reset has run.
    target.otherVegetablesText = null;
  }
}
