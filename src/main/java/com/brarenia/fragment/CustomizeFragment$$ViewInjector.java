/*
 * Binds the views of a CustomizeFragment layout to the fragment's fields and attaches its click
 * handlers, using Butter Knife's Finder. inject first runs the FakeActionBarFragment injector. It
 * then looks up each id in source, throws IllegalStateException when an id is absent, and casts
 * and stores the view. Five rows get listeners that forward taps to fragment methods, and the
 * question view opens a PAL explanation dialog through PalExplanationClickListener. reset runs the
 * base reset and then nulls the same fields, so inject must come before the fragment reads them
 * and reset after it stops.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.BrareniaDialog;

/**
 * Holds no state of its own: inject and reset work only through the target passed to them, and
 * every listener created here captures that target.
 */
public class CustomizeFragment$$ViewInjector {
  /**
   * target is final because the anonymous click listeners below capture it. source is the object
   * Finder searches, and the same target and source pair is used for every lookup in this call.
   */
  public static void inject(Finder finder,final com.brarenia.fragment.CustomizeFragment target, Object source) {
    // The base injector runs first, so fields and listeners inherited from FakeActionBarFragment
    // are in place before any field below. If it throws, none of this class's fields are touched.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    // One local is reused for every lookup. Each listener must be set while view still holds its
    // row, before the next findById overwrites it.
    View view;
    // Each binding takes the same three steps: look up the id, throw IllegalStateException naming
    // the id and field if it is absent, then cast and store. The null check covers only absence; a
    // view of another type passes it and then fails at the cast with ClassCastException.
    view = finder.findById(source, R.id.health_check);
    // When the id is absent the method stops here. Fields assigned earlier in this call keep their
    // views, later ones keep whatever they held before, and reset can still null all of them.
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231297" + "' for field '"
          + "healthCheck" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // healthCheck takes the CheckBox under health_check, so the layout element there must be a
    // CheckBox or a subclass of it.
    target.healthCheck = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.food_check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231358" + "' for field '"
          + "foodCheck" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The food and sport check boxes land in foodResetCheck and sportResetCheck, whose names
    // differ both from the ids food_check and sport_check and from the names used in the messages.
    target.foodResetCheck = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.sport_check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231333" + "' for field '"
          + "sportCheck" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportResetCheck = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.food_keep);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231383" + "' for field '"
          + "foodKeep" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The four radio buttons map in this order: food_keep to radioIntensityA, food_reset to
    // radioIntensityB, sport_keep to radioIntensityC and sport_reset to radioIntensityD. Code that
    // reads A or B is reading the food choice, and code that reads C or D is reading the sport
    // choice.
    target.radioIntensityA = (android.widget.RadioButton) view;
    view = finder.findById(source, R.id.food_reset);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231384" + "' for field '"
          + "foodReset" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioIntensityB = (android.widget.RadioButton) view;
    view = finder.findById(source, R.id.sport_keep);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231354" + "' for field '"
          + "sportKeep" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioIntensityC = (android.widget.RadioButton) view;
    view = finder.findById(source, R.id.sport_reset);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231355" + "' for field '"
          + "sportReset" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioIntensityD = (android.widget.RadioButton) view;
    // Health, food and sport each have a set view and an unset view. health_set_lin becomes
    // healthViewLayout, while the food and sport set layouts become foodEditLayout and
    // sportEditLayout and their unset layouts become foodViewLayout and sportViewLayout.
    view = finder.findById(source, R.id.health_set_lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231299" + "' for field '"
          + "healthLin" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.healthViewLayout = (android.widget.LinearLayout) view;
    // weightLossView is filled from id health_unset_lin and cast to TextView, although the other unset
    // ids are cast to LinearLayout. The layout must use a TextView or a subclass here.
    view = finder.findById(source, R.id.health_unset_lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231298" + "' for field '"
          + "healthTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightLossView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.food_set_lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231366" + "' for field '"
          + "foodsetLin" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // foodEditLayout comes from food_set_lin and foodViewLayout from food_unset_lin, so the edit
    // and view names run opposite to the health pair above.
    target.foodEditLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.food_unset_lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231359" + "' for field '"
          + "foodunsetLin" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.foodViewLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.sport_set_lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231339" + "' for field '"
          + "sportsetLin" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The sport pair follows the same pattern as food: sport_set_lin goes to sportEditLayout and
    // sport_unset_lin to sportViewLayout.
    target.sportEditLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.sport_unset_lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231334" + "' for field '"
          + "sportunsetLin" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportViewLayout = (android.widget.LinearLayout) view;
    // palRow is both a field and a click target; the failure message names the original field
    // palRl and method editPal.
    view = finder.findById(source, R.id.palRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231320" + "' for field '"
          + "palRl" + "' and method '" + "editPal" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // palRow is cast to RelativeLayout before the listener is set. A wrong type therefore fails
    // here, before any click handling is attached.
    target.palRow = (android.widget.RelativeLayout) view;
    // Each click opens the PAL dialog. The listener holds target for as
    // long as the view lives, and reset does not remove it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.showPalDialog();
        }
      }
    );
    // commit is the only Button bound in this class, and it gets no listener here.
    view = finder.findById(source, R.id.commit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231385" + "' for field '"
          + "commit" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // commitButton is assigned but has no click listener in inject, so any click handling on it
    // has to be attached somewhere else.
    target.commitButton = (android.widget.Button) view;
    // The field resetHealthCheck is filled from id resethealth.
    view = finder.findById(source, R.id.resethealth);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231301" + "' for field '"
          + "check" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.resetHealthCheck = (android.widget.CheckBox) view;
    // From here the profile rows bind their value views: sexTv goes to ageView, birthdayTv to
    // birthdayView, heightTv to heightView, latestWeightTv to weightView and weightTv to
    // targetWeightView. The fragment reads the field, not the id.
    view = finder.findById(source, R.id.sexTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231303" + "' for field '"
          + "sexTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ageView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.birthdayTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231305" + "' for field '"
          + "birthdayTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.birthdayView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.heightTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231308" + "' for field '"
          + "heightTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.heightView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.latestWeightTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231315" + "' for field '"
          + "latestWeightTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weightTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231312" + "' for field '"
          + "weightTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.targetWeightView = (android.widget.TextView) view;
    // weightLossTv fills weightLossPlanView, and weightlost_name fills weekLabel.
    view = finder.findById(source, R.id.weightLossTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231319" + "' for field '"
          + "weightLossTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightLossPlanView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weightlost_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231317" + "' for field '"
          + "weightlostname" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weekLabel = (android.widget.TextView) view;
    // waistEdit is filled from id weightLossUnitTv.
    view = finder.findById(source, R.id.weightLossUnitTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231318" + "' for field '"
          + "danwei" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.waistEdit = (android.widget.TextView) view;
    // palTv holds the value and palTitleTv the title text shown in the row that palRow wraps.
    view = finder.findById(source, R.id.palTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231323" + "' for field '"
          + "palTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.palView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.palTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231321" + "' for field '"
          + "palTitleTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.palLabel = (android.widget.TextView) view;
    // weightRow binds a field and opens the target weight picker on click, like palRow above.
    view = finder.findById(source, R.id.weightRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231309" + "' for field '"
          + "weightRl" + "' and method '" + "planWeight" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightRow = (android.widget.RelativeLayout) view;
    // view still holds the weightRl row at this point, so this listener attaches to it. Moving the
    // call below the next findById would attach it to diseaseRl instead.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // Each click calls into the fragment instance captured when inject ran, even if reset
          // has since nulled that fragment's fields.
          target.showWeightPicker();
        }
      }
    );
    // healthRow binds a field and opens the disease dialog on click.
    view = finder.findById(source, R.id.diseaseRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231324" + "' for field '"
          + "diseaseRl" + "' and method '" + "editDisease" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // healthRow comes from diseaseRl. Its listener below goes to showDiseaseDialog, while the
    // message names editDisease.
    target.healthRow = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.showDiseaseDialog();
        }
      }
    );
    // diseaseTv and diseaseTitleTv fill diseaseView and infoView.
    view = finder.findById(source, R.id.diseaseTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231326" + "' for field '"
          + "diseaseTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.diseaseView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.diseaseTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231325" + "' for field '"
          + "diseaseTitleTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.infoView = (android.widget.TextView) view;
    // pharmacyTv fills medicineView. The medicine row, pharmacyRl, is bound next and gets its
    // listener right after its cast.
    view = finder.findById(source, R.id.pharmacyTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231329" + "' for field '"
          + "pharmacyTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.medicineView = (android.widget.TextView) view;
    // medicineRow binds a field and opens the medicine dialog on click. The order of lookups only
    // decides which fields end up set when an earlier one fails.
    view = finder.findById(source, R.id.pharmacyRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231327" + "' for field '"
          + "pharmacyRl" + "' and method '" + "editPharmacy" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.medicineRow = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // As with the other rows, the view argument is ignored; only the captured target decides
          // what runs.
          target.showMedicineDialog();
        }
      }
    );
    view = finder.findById(source, R.id.pharmacyTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231328" + "' for field '"
          + "pharmacyTitleTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // medicineLabel comes from pharmacyTitleTv and is cast to TextView like the other title views.
    target.medicineLabel = (android.widget.TextView) view;
    // weekRow binds a field and opens the monthly weight-loss picker on click.
    view = finder.findById(source, R.id.weightLossRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231316" + "' for field '"
          + "weightLossRl" + "' and method '" + "editWeightLoss" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weekRow = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // The id weightLossRl and the message name editWeightLoss both differ from the method
          // called here. When following this tap, search for showBodyFatPicker.
          target.showBodyFatPicker();
        }
      }
    );
    // hralthrestTitle fills exerciseTypeView.
    view = finder.findById(source, R.id.hralthrestTitle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231300" + "' for field '"
          + "hralthrestTitle" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.exerciseTypeView = (android.widget.TextView) view;
    // The ids www, wwww and wwww1 through wwww4 are all cast to TextView. Each needs its own id in the
    // layout.
    view = finder.findById(source, R.id.www);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231360" + "' for field '"
          + "www" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.startWeekView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.wwww);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231361" + "' for field '"
          + "wwww" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // wwww fills areaView, wwww1 likeFoodView, wwww2 flavorView, wwww3 allergyView and wwww4
    // dislikeView.
    target.areaView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.wwww1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231362" + "' for field '"
          + "wwww1" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.likeFoodView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.wwww2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231363" + "' for field '"
          + "wwww2" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.flavorView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.wwww3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231364" + "' for field '"
          + "wwww3" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.allergyView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.wwww4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231365" + "' for field '"
          + "wwww4" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dislikeView = (android.widget.TextView) view;
    // weightUnitTv fills heightEdit and weightname fills weightGoalView, and both are cast to
    // TextView.
    view = finder.findById(source, R.id.weightUnitTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231311" + "' for field '"
          + "weightUnitTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.heightEdit = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weightname);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231310" + "' for field '"
          + "weightname" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightGoalView = (android.widget.TextView) view;
    // Id boneStrengtheningExerciseTv1 is cast to CheckBox despite its name, so the layout view here
    // must be a CheckBox.
    view = finder.findById(source, R.id.boneStrengtheningExerciseTv1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231351" + "' for field '"
          + "boneStrengtheningExerciseTv1" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportTimeCheck = (android.widget.CheckBox) view;
    // The sport section binds sport_week, sport_name1, sport_strenth and sport_time to
    // sportWeekView, exerciseView, intensityView and sportFillView, in that order.
    view = finder.findById(source, R.id.sport_week);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231335" + "' for field '"
          + "weekTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportWeekView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.sport_name1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231336" + "' for field '"
          + "sport_name1" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.exerciseView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.sport_strenth);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231337" + "' for field '"
          + "sport_strenth" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.intensityView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.sport_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231338" + "' for field '"
          + "sport_time" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportFillView = (android.widget.TextView) view;
    // weekOrderTv fills sportWeekEdit. The weekOrderRl row bound next has no listener.
    view = finder.findById(source, R.id.weekOrderTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231342" + "' for field '"
          + "weekOrderTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportWeekEdit = (android.widget.TextView) view;
    // sportRow (id weekOrderRl) is bound as a field only and gets no click listener here.
    view = finder.findById(source, R.id.weekOrderRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231340" + "' for field '"
          + "weekOrderRl" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportRow = (android.widget.RelativeLayout) view;
    // foodWeekEdit is filled from id weekeeeeeOrderTv.
    view = finder.findById(source, R.id.weekeeeeeOrderTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231368" + "' for field '"
          + "weekOrderTv1" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.foodWeekEdit = (android.widget.TextView) view;
    // exerciseEdit, intensityEdit, exerciseRow and healthRowExtra come from ids named for aerobic
    // and muscle strengthening exercise. The id decides which view is bound, not the field name.
    view = finder.findById(source, R.id.aerobicExerciseTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231345" + "' for field '"
          + "sportname" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.exerciseEdit = (android.widget.TextView) view;
    view = finder.findById(source, R.id.muscleStrengtheningExerciseTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231348" + "' for field '"
          + "sportstrenthTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.intensityEdit = (android.widget.TextView) view;
    view = finder.findById(source, R.id.aerobicExerciseRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231343" + "' for field '"
          + "sportnames" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // exerciseRow and healthRowExtra are RelativeLayouts with no listeners, so taps on them are
    // not handled by this class.
    target.exerciseRow = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.muscleStrengtheningExerciseRl1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231346" + "' for field '"
          + "sportStrenth" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.healthRowExtra = (android.widget.RelativeLayout) view;
    // The rows w1 to w6 fill dislikeRow, cuisineRow, likeFoodRow, flavorRow, allergyRow and
    // dislikeFoodRow.
    view = finder.findById(source, R.id.w1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231367" + "' for field '"
          + "week" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The row from w1 goes to dislikeRow, while the message names the field week.
    target.dislikeRow = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.w2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231369" + "' for field '"
          + "w2" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cuisineRow = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.w3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231371" + "' for field '"
          + "w3" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.likeFoodRow = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.w4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231373" + "' for field '"
          + "w4" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.flavorRow = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.w5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231375" + "' for field '"
          + "w5" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.allergyRow = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.w6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231378" + "' for field '"
          + "w6" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dislikeFoodRow = (android.widget.RelativeLayout) view;
    // The five et_layout2 ids fill TextView fields: like to areaEdit, foodlike to likeFoodEdit,
    // foodtype to flavorEdit, irrit to allergyEdit and dislike to dislikeFoodEditView.
    view = finder.findById(source, R.id.et_layout2_like);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231370" + "' for field '"
          + "likeTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.areaEdit = (android.widget.TextView) view;
    view = finder.findById(source, R.id.et_layout2_foodlike);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231372" + "' for field '"
          + "foodlikeTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.likeFoodEdit = (android.widget.TextView) view;
    view = finder.findById(source, R.id.et_layout2_foodtype);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231374" + "' for field '"
          + "foodTypeTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.flavorEdit = (android.widget.TextView) view;
    view = finder.findById(source, R.id.et_layout2_irrit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231377" + "' for field '"
          + "food_irrit_tv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.allergyEdit = (android.widget.TextView) view;
    view = finder.findById(source, R.id.et_layout2_dislike);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231380" + "' for field '"
          + "food_dislike_tv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // dislikeFoodEditView is the last field inject assigns, and reset nulls it last as well.
    target.dislikeFoodEditView = (android.widget.TextView) view;
    // question has no field, only a click handler that shows the PAL explanation. The error
    // message therefore names just the method, and reset has nothing to clear for it.
    view = finder.findById(source, R.id.question);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231322" + "' for method '" + "clickEvent" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Unlike the rows, this listener does not call a fragment method directly; it delegates to
    // PalExplanationClickListener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // A new PalExplanationClickListener is built on every click, so the dialog reads the
          // fragment's activity and resources as they are at click time, not as they were when
          // inject ran.
          new PalExplanationClickListener(target).onClick(v);
        }
      }
    );
  }

  /**
   * Nulls every field inject assigns, in the same order, after the base reset has cleared the
   * inherited ones. It changes only the fragment's fields, not the views, so fields read after
   * reset are null until inject runs again.
   */
  public static void reset(com.brarenia.fragment.CustomizeFragment target) {
    // Calling the base reset first mirrors inject, which bound the base fields first.
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.healthCheck = null;
    target.foodResetCheck = null;
    target.sportResetCheck = null;
    target.radioIntensityA = null;
    target.radioIntensityB = null;
    target.radioIntensityC = null;
    target.radioIntensityD = null;
    target.healthViewLayout = null;
    target.weightLossView = null;
    target.foodEditLayout = null;
    target.foodViewLayout = null;
    target.sportEditLayout = null;
    target.sportViewLayout = null;
    // palRow is nulled like any other field, and its row view keeps the listener set in inject.
    target.palRow = null;
    target.commitButton = null;
    target.resetHealthCheck = null;
    target.ageView = null;
    target.birthdayView = null;
    target.heightView = null;
    target.weightView = null;
    target.targetWeightView = null;
    target.weightLossPlanView = null;
    target.weekLabel = null;
    target.waistEdit = null;
    target.palView = null;
    target.palLabel = null;
    target.weightRow = null;
    target.healthRow = null;
    target.diseaseView = null;
    target.infoView = null;
    target.medicineView = null;
    target.medicineRow = null;
    target.medicineLabel = null;
    target.weekRow = null;
    target.exerciseTypeView = null;
    target.startWeekView = null;
    target.areaView = null;
    target.likeFoodView = null;
    target.flavorView = null;
    target.allergyView = null;
    target.dislikeView = null;
    target.heightEdit = null;
    target.weightGoalView = null;
    target.sportTimeCheck = null;
    target.sportWeekView = null;
    target.exerciseView = null;
    target.intensityView = null;
    target.sportFillView = null;
    target.sportWeekEdit = null;
    target.sportRow = null;
    // foodWeekEdit and the fields after it follow the lookup order of inject, so a binding added
    // there needs a matching null at the same point here.
    target.foodWeekEdit = null;
    target.exerciseEdit = null;
    target.intensityEdit = null;
    target.exerciseRow = null;
    target.healthRowExtra = null;
    target.dislikeRow = null;
    target.cuisineRow = null;
    target.likeFoodRow = null;
    target.flavorRow = null;
    target.allergyRow = null;
    target.dislikeFoodRow = null;
    target.areaEdit = null;
    target.likeFoodEdit = null;
    target.flavorEdit = null;
    target.allergyEdit = null;
    target.dislikeFoodEditView = null;
  }

    /**
     * Stores the fragment given to the constructor and forwards each click to its showPalDialog,
     * ignoring the view that was clicked.
     */
    static final class PalDialogClickListener
      implements View.OnClickListener
    {
      /**
       * Set once in the constructor and not checked for null, so a null fragment fails with
       * NullPointerException only when a click arrives.
       */
      private CustomizeFragment fragment;

      PalDialogClickListener(CustomizeFragment fragment)
      {
        this.fragment = fragment;
      }

      public final void onClick(View view)
      {
        this.fragment.showPalDialog();
      }
    }

    /**
     * Forwards each click to showWeightPicker on the stored fragment; the clicked view plays no
     * part.
     */
    static final class WeightPickerClickListener
      implements View.OnClickListener
    {
      private CustomizeFragment fragment;

      WeightPickerClickListener(CustomizeFragment fragment)
      {
        this.fragment = fragment;
      }

      public final void onClick(View view)
      {
        this.fragment.showWeightPicker();
      }
    }

    /**
     * Forwards each click to showDiseaseDialog on the fragment it was built with.
     */
    static final class DiseaseDialogClickListener
      implements View.OnClickListener
    {
      private CustomizeFragment fragment;

      DiseaseDialogClickListener(CustomizeFragment fragment)
      {
        this.fragment = fragment;
      }

      public final void onClick(View view)
      {
        this.fragment.showDiseaseDialog();
      }
    }

    /**
     * Forwards each click to showMedicineDialog; the fragment reference lasts as long as this
     * listener does.
     */
    static final class MedicineDialogClickListener
      implements View.OnClickListener
    {
      private CustomizeFragment fragment;

      MedicineDialogClickListener(CustomizeFragment fragment)
      {
        this.fragment = fragment;
      }

      public final void onClick(View view)
      {
        this.fragment.showMedicineDialog();
      }
    }

    /**
     * Forwards each click to showBodyFatPicker on the stored fragment.
     */
    static final class BodyFatPickerClickListener
      implements View.OnClickListener
    {
      private CustomizeFragment fragment;

      BodyFatPickerClickListener(CustomizeFragment fragment)
      {
        this.fragment = fragment;
      }

      public final void onClick(View view)
      {
        this.fragment.showBodyFatPicker();
      }
    }

    /**
     * Builds and shows the PAL explanation dialog for the fragment it holds. inject creates one of
     * these on each tap of the question view.
     */
    static final class PalExplanationClickListener
      implements View.OnClickListener
    {
      private CustomizeFragment fragment;

      PalExplanationClickListener(CustomizeFragment fragment)
      {
        this.fragment = fragment;
      }

      public final void onClick(View view)
      {
        // The builder takes the fragment's activity, so the fragment must be attached when the
        // click arrives. getResources on the next line also depends on its host.
        BrareniaDialog.Builder builder = new BrareniaDialog.Builder(this.fragment.getActivity());
        // Sets an icon and a fixed title string, a message read from R.string.pal_explanation, and
        // a positive button with a fixed label. That button's listener is a
        // CustomizeFragment$PalExplanationOkListener built with the same fragment.
        builder.setIcon(R.drawable.question).setTitle("运动量等级").setMessage(this.fragment.getResources().getString(R.string.pal_explanation)).setPositiveButton("确定", new CustomizeFragment$PalExplanationOkListener(this.fragment));
        // show is called on the builder once it is set up, and a fresh builder is made for every
        // click.
        builder.show();
      }
    }
}
