package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

/**
 * Binds the views of a CustomizeFragment layout to the fragment's fields and wires its click
 * handlers through ButterKnife's Finder. Every field that inject sets has a matching null
 * assignment in reset, so adding or removing a binding means changing both methods.
 */
public class CustomizeFragment$$ViewInjector {
  /**
   * target is final because the anonymous click listeners below capture it. Lookups run in a fixed
   * order and each missing view throws at once. On a failure, the fields bound before it stay set,
   * the fields after it stay untouched, and any listeners already attached stay in place.
   */
  public static void inject(Finder finder,final com.brarenia.fragment.CustomizeFragment target, Object source) {
    // The parent class's bindings are made first, so inherited fields are set before any lookup in
    // this class can throw.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.health_check);
    // Every lookup below follows this pattern. A null result means the id is absent from the
    // searched hierarchy, and binding stops with IllegalStateException instead of leaving the
    // field null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231297" + "' for field '"
          + "healthCheck" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is only checked at run time. If the layout has another view type under this id, a
    // ClassCastException is thrown here rather than the IllegalStateException above.
    target.healthCheck = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.food_check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231358" + "' for field '"
          + "foodCheck" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.foodCheck = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.sport_check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231333" + "' for field '"
          + "sportCheck" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportCheck = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.food_keep);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231383" + "' for field '"
          + "foodKeep" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The keep and reset RadioButtons for food and sport are bound one by one. Any grouping
    // between them comes from the layout, not from this code.
    target.foodKeep = (android.widget.RadioButton) view;
    view = finder.findById(source, R.id.food_reset);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231384" + "' for field '"
          + "foodReset" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.foodReset = (android.widget.RadioButton) view;
    view = finder.findById(source, R.id.sport_keep);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231354" + "' for field '"
          + "sportKeep" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportKeep = (android.widget.RadioButton) view;
    view = finder.findById(source, R.id.sport_reset);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231355" + "' for field '"
          + "sportReset" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportReset = (android.widget.RadioButton) view;
    // Each set/unset pair below is bound from its own id. The field names do not always match the
    // ids.
    view = finder.findById(source, R.id.health_set_lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231299" + "' for field '"
          + "healthLin" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.healthLin = (android.widget.LinearLayout) view;
    // healthTv is filled from id health_unset_lin and cast to TextView, although the other unset
    // ids are cast to LinearLayout. The layout must use a TextView or a subclass here.
    view = finder.findById(source, R.id.health_unset_lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231298" + "' for field '"
          + "healthTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.healthTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.food_set_lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231366" + "' for field '"
          + "foodsetLin" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.foodsetLin = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.food_unset_lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231359" + "' for field '"
          + "foodunsetLin" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.foodunsetLin = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.sport_set_lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231339" + "' for field '"
          + "sportsetLin" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportsetLin = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.sport_unset_lin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231334" + "' for field '"
          + "sportunsetLin" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportunsetLin = (android.widget.LinearLayout) view;
    // palRl is both a field and a click target, so the failure message names the field and the
    // method editPal.
    view = finder.findById(source, R.id.palRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231320" + "' for field '"
          + "palRl" + "' and method '" + "editPal" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.palRl = (android.widget.RelativeLayout) view;
    // Each click is forwarded to editPal with the clicked view. The listener holds target for as
    // long as the view lives, and reset does not remove it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.editPal(
            v
          );
        }
      }
    );
    view = finder.findById(source, R.id.commit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231385" + "' for field '"
          + "commit" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.commit = (android.widget.Button) view;
    // The field check is filled from id resethealth.
    view = finder.findById(source, R.id.resethealth);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231301" + "' for field '"
          + "check" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.check = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.sexTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231303" + "' for field '"
          + "sexTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sexTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.birthdayTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231305" + "' for field '"
          + "birthdayTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.birthdayTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.heightTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231308" + "' for field '"
          + "heightTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.heightTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.latestWeightTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231315" + "' for field '"
          + "latestWeightTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.latestWeightTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weightTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231312" + "' for field '"
          + "weightTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weightLossTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231319" + "' for field '"
          + "weightLossTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightLossTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weightlost_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231317" + "' for field '"
          + "weightlostname" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightlostname = (android.widget.TextView) view;
    // danwei is filled from id weightLossUnitTv.
    view = finder.findById(source, R.id.weightLossUnitTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231318" + "' for field '"
          + "danwei" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.danwei = (android.widget.TextView) view;
    view = finder.findById(source, R.id.palTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231323" + "' for field '"
          + "palTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.palTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.palTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231321" + "' for field '"
          + "palTitleTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.palTitleTv = (android.widget.TextView) view;
    // weightRl binds a field and forwards clicks to planWeight, like palRl above.
    view = finder.findById(source, R.id.weightRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231309" + "' for field '"
          + "weightRl" + "' and method '" + "planWeight" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightRl = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.planWeight(
            v
          );
        }
      }
    );
    // diseaseRl binds a field and forwards clicks to editDisease.
    view = finder.findById(source, R.id.diseaseRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231324" + "' for field '"
          + "diseaseRl" + "' and method '" + "editDisease" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.diseaseRl = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.editDisease(
            v
          );
        }
      }
    );
    view = finder.findById(source, R.id.diseaseTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231326" + "' for field '"
          + "diseaseTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.diseaseTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.diseaseTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231325" + "' for field '"
          + "diseaseTitleTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.diseaseTitleTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.pharmacyTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231329" + "' for field '"
          + "pharmacyTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pharmacyTv = (android.widget.TextView) view;
    // pharmacyRl binds a field and forwards clicks to editPharmacy. The order of lookups only
    // decides which fields end up set when an earlier one fails.
    view = finder.findById(source, R.id.pharmacyRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231327" + "' for field '"
          + "pharmacyRl" + "' and method '" + "editPharmacy" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pharmacyRl = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.editPharmacy(
            v
          );
        }
      }
    );
    view = finder.findById(source, R.id.pharmacyTitleTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231328" + "' for field '"
          + "pharmacyTitleTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pharmacyTitleTv = (android.widget.TextView) view;
    // weightLossRl binds a field and forwards clicks to editWeightLoss.
    view = finder.findById(source, R.id.weightLossRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231316" + "' for field '"
          + "weightLossRl" + "' and method '" + "editWeightLoss" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightLossRl = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.editWeightLoss(
            v
          );
        }
      }
    );
    view = finder.findById(source, R.id.hralthrestTitle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231300" + "' for field '"
          + "hralthrestTitle" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hralthrestTitle = (android.widget.TextView) view;
    // www, wwww and wwww1 through wwww4 are all cast to TextView. Each needs its own id in the
    // layout.
    view = finder.findById(source, R.id.www);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231360" + "' for field '"
          + "www" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.www = (android.widget.TextView) view;
    view = finder.findById(source, R.id.wwww);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231361" + "' for field '"
          + "wwww" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.wwww = (android.widget.TextView) view;
    view = finder.findById(source, R.id.wwww1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231362" + "' for field '"
          + "wwww1" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.wwww1 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.wwww2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231363" + "' for field '"
          + "wwww2" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.wwww2 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.wwww3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231364" + "' for field '"
          + "wwww3" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.wwww3 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.wwww4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231365" + "' for field '"
          + "wwww4" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.wwww4 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weightUnitTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231311" + "' for field '"
          + "weightUnitTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightUnitTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weightname);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231310" + "' for field '"
          + "weightname" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightname = (android.widget.TextView) view;
    // boneStrengtheningExerciseTv1 is cast to CheckBox despite its name, so the layout view here
    // must be a CheckBox.
    view = finder.findById(source, R.id.boneStrengtheningExerciseTv1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231351" + "' for field '"
          + "boneStrengtheningExerciseTv1" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.boneStrengtheningExerciseTv1 = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.sport_week);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231335" + "' for field '"
          + "weekTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weekTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.sport_name1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231336" + "' for field '"
          + "sport_name1" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sport_name1 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.sport_strenth);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231337" + "' for field '"
          + "sport_strenth" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sport_strenth = (android.widget.TextView) view;
    view = finder.findById(source, R.id.sport_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231338" + "' for field '"
          + "sport_time" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sport_time = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weekOrderTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231342" + "' for field '"
          + "weekOrderTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weekOrderTv = (android.widget.TextView) view;
    // weekOrderRl is bound as a field only and gets no click listener here.
    view = finder.findById(source, R.id.weekOrderRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231340" + "' for field '"
          + "weekOrderRl" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weekOrderRl = (android.widget.RelativeLayout) view;
    // weekOrderTv1 is filled from id weekeeeeeOrderTv.
    view = finder.findById(source, R.id.weekeeeeeOrderTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231368" + "' for field '"
          + "weekOrderTv1" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weekOrderTv1 = (android.widget.TextView) view;
    // sportname, sportstrenthTv, sportnames and sportStrenth come from ids named for aerobic and
    // muscle strengthening exercise. The id decides which view is bound, not the field name.
    view = finder.findById(source, R.id.aerobicExerciseTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231345" + "' for field '"
          + "sportname" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportname = (android.widget.TextView) view;
    view = finder.findById(source, R.id.muscleStrengtheningExerciseTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231348" + "' for field '"
          + "sportstrenthTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportstrenthTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.aerobicExerciseRl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231343" + "' for field '"
          + "sportnames" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportnames = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.muscleStrengtheningExerciseRl1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231346" + "' for field '"
          + "sportStrenth" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportStrenth = (android.widget.RelativeLayout) view;
    // The field week is filled from id w1, while w2 to w6 keep the names of their ids.
    view = finder.findById(source, R.id.w1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231367" + "' for field '"
          + "week" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.week = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.w2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231369" + "' for field '"
          + "w2" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.w2 = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.w3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231371" + "' for field '"
          + "w3" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.w3 = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.w4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231373" + "' for field '"
          + "w4" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.w4 = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.w5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231375" + "' for field '"
          + "w5" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.w5 = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.w6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231378" + "' for field '"
          + "w6" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.w6 = (android.widget.RelativeLayout) view;
    // The fields from the et_layout2_ ids are cast to TextView, so an EditText also fits there
    // because it extends TextView.
    view = finder.findById(source, R.id.et_layout2_like);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231370" + "' for field '"
          + "likeTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.likeTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.et_layout2_foodlike);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231372" + "' for field '"
          + "foodlikeTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.foodlikeTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.et_layout2_foodtype);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231374" + "' for field '"
          + "foodTypeTv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.foodTypeTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.et_layout2_irrit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231377" + "' for field '"
          + "food_irrit_tv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.food_irrit_tv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.et_layout2_dislike);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231380" + "' for field '"
          + "food_dislike_tv" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.food_dislike_tv = (android.widget.TextView) view;
    // question has no field, only a click handler. The error message therefore names just the
    // method, and reset has nothing to clear for it.
    view = finder.findById(source, R.id.question);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231322" + "' for method '" + "clickEvent" + "' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.clickEvent(
            v
          );
        }
      }
    );
  }

  /**
   * Clears every field that inject set, parent bindings first, so the fragment drops its view
   * references. Click listeners stay on the views; only the fields become null. A second call
   * writes null again with no other effect.
   */
  public static void reset(com.brarenia.fragment.CustomizeFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.healthCheck = null;
    target.foodCheck = null;
    target.sportCheck = null;
    target.foodKeep = null;
    target.foodReset = null;
    target.sportKeep = null;
    target.sportReset = null;
    target.healthLin = null;
    target.healthTv = null;
    target.foodsetLin = null;
    target.foodunsetLin = null;
    target.sportsetLin = null;
    target.sportunsetLin = null;
    target.palRl = null;
    target.commit = null;
    target.check = null;
    target.sexTv = null;
    target.birthdayTv = null;
    target.heightTv = null;
    target.latestWeightTv = null;
    target.weightTv = null;
    target.weightLossTv = null;
    target.weightlostname = null;
    target.danwei = null;
    target.palTv = null;
    target.palTitleTv = null;
    target.weightRl = null;
    target.diseaseRl = null;
    target.diseaseTv = null;
    target.diseaseTitleTv = null;
    target.pharmacyTv = null;
    target.pharmacyRl = null;
    target.pharmacyTitleTv = null;
    target.weightLossRl = null;
    target.hralthrestTitle = null;
    target.www = null;
    target.wwww = null;
    target.wwww1 = null;
    target.wwww2 = null;
    target.wwww3 = null;
    target.wwww4 = null;
    target.weightUnitTv = null;
    target.weightname = null;
    target.boneStrengtheningExerciseTv1 = null;
    target.weekTv = null;
    target.sport_name1 = null;
    target.sport_strenth = null;
    target.sport_time = null;
    target.weekOrderTv = null;
    target.weekOrderRl = null;
    target.weekOrderTv1 = null;
    target.sportname = null;
    target.sportstrenthTv = null;
    target.sportnames = null;
    target.sportStrenth = null;
    target.week = null;
    target.w2 = null;
    target.w3 = null;
    target.w4 = null;
    target.w5 = null;
    target.w6 = null;
    target.likeTv = null;
    target.foodlikeTv = null;
    target.foodTypeTv = null;
    target.food_irrit_tv = null;
    target.food_dislike_tv = null;
  }
}
