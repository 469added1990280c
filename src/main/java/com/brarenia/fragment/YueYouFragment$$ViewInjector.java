/*
 * Binds the fragment's views and click handlers through ButterKnife's Finder. inject lets the
 * FakeActionBarFragment injector fill the inherited fields first. Then, one id at a time, it looks
 * the view up, throws if it is absent, and either casts it into a target field or attaches a click
 * listener that calls a target method. reset clears the same fields after the parent reset. Every
 * lookup is required, so inject stops at the first id the layout lacks: fields assigned before it
 * stay set and later ones keep their previous values.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

/**
 * Holds only static methods and no state of its own. Everything it writes lands in the fragment's
 * package-private fields, which only code in com.brarenia.fragment can reach.
 */
public class YueYouFragment$$ViewInjector {
  /**
   * source goes unchanged to finder on every lookup, so the finder alone decides how an id is
   * resolved against it. target is final because the anonymous click listeners below capture it
   * and call back into it after inject has returned.
   */
  public static void inject(Finder finder, final com.brarenia.fragment.YueYouFragment target, Object source) {
    // Runs before any local lookup so the inherited action-bar fields are bound first; if the
    // parent injection throws, none of this class's fields are touched.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    // A single local is reused: each lookup result is checked and consumed before the next
    // findById overwrites it.
    View view;
    // Every block below repeats this shape of find, null check, cast. A view that exists but is of
    // another class passes the null check and then fails at the cast with ClassCastException
    // instead of the IllegalStateException.
    view = finder.findById(source, R.id.banlance_tv);
    // This check turns a null lookup into an IllegalStateException that names the binding. Without
    // it the cast would let null through, and the failure would only show up later as a
    // NullPointerException inside the fragment.
    if (view == null) {
      // No binding in this method is optional, so the hint in the message applies to all of them;
      // when it is thrown the fragment is left only partly bound.
      throw new IllegalStateException("Required view with id '2131231834' for field 'banlaceTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Later receives the energy balance, formatted as a whole number, from the fragment's
    // home-page callback.
    target.balanceTv = (android.widget.TextView) view;
    // Must be a CaloriesRing1: the fragment calls setValues on it from both the home-page callback
    // and the step broadcast receiver.
    view = finder.findById(source, R.id.yueyou_ring);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231818' for field 'mRing' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.caloriesRing = (com.brarenia.view.CaloriesRing1) view;
    // The six value views are bound in numeric order, and each pairs with the dietaryName field of
    // the same number, because setIncreaseText colors a name and its value together. Renumbering
    // one series without the other breaks that pairing.
    view = finder.findById(source, R.id.dietary_tv1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231868' for field 'Dietarytv1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dietaryTv1 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.dietary_tv2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231870' for field 'Dietarytv2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dietaryTv2 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.dietary_tv3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231872' for field 'Dietarytv3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dietaryTv3 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.dietary_tv4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231874' for field 'Dietarytv4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dietaryTv4 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.dietary_tv5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231876' for field 'Dietarytv5' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dietaryTv5 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.dietary_tv6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231878' for field 'Dietarytv6' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dietaryTv6 = (android.widget.TextView) view;
    // Name labels for the six dietary risk rows; the fragment only changes their text color.
    view = finder.findById(source, R.id.dietary_name1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231867' for field 'Dietaryname1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dietaryName1 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.dietary_name2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231869' for field 'Dietaryname2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dietaryName2 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.dietary_name3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231871' for field 'Dietaryname3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dietaryName3 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.dietary_name4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231873' for field 'Dietaryname4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dietaryName4 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.dietary_name5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231875' for field 'Dietaryname5' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dietaryName5 = (android.widget.TextView) view;
    view = finder.findById(source, R.id.dietary_name6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231877' for field 'Dietaryname6' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dietaryName6 = (android.widget.TextView) view;
    // Gets the dietary_score string from the first element of the dietary survey array.
    view = finder.findById(source, R.id.dietary_score);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231866' for field 'Dietarytvstore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dietaryScoreTv = (android.widget.TextView) view;
    // Start of the weight section; the fragment writes the weight here with a kg suffix, adding it
    // when the server value lacks one.
    view = finder.findById(source, R.id.yueyou_weight);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231835' for field 'Weightscore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightScoreTv = (android.widget.TextView) view;
    // bmiTv shows the BMI string exactly as received, with no unit appended.
    view = finder.findById(source, R.id.yueyou_bmi);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231836' for field 'Weightbmi' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bmiTv = (android.widget.TextView) view;
    // Body fat is shown with a % suffix, and visceral fat, in the next block, with a 级 suffix.
    view = finder.findById(source, R.id.weight_tizhi);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231837' for field 'Weighttz' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bodyFatTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weight_nzzf);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231838' for field 'Weightnzzf' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.visceralFatTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weight_gghl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231839' for field 'Weightgghl' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gghlTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weight_jrhl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231840' for field 'Weightjrhl' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.jrhlTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weight_sfhl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231841' for field 'Weightsfhl' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sfhlTv = (android.widget.TextView) view;
    // weightAdviceTv is written from several branches of showHealthAssess, which picks the advice
    // text from the weight data.
    view = finder.findById(source, R.id.weight_desc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231842' for field 'Weightdesc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weightAdviceTv = (android.widget.TextView) view;
    // Blood pressure section: bloodPressureTv holds systolic and diastolic joined with a slash,
    // and bloodPressureResultTv holds the assessment text or a placeholder.
    view = finder.findById(source, R.id.weight_blood);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231844' for field 'Weightblood' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodPressureTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weight_blood_desc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231846' for field 'Weightblood_des' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodPressureResultTv = (android.widget.TextView) view;
    // Glucose views keep their previous text whenever the server sends an empty value.
    view = finder.findById(source, R.id.weight_xt_kong);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231849' for field 'Weight_xt_kong' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fastingGlucoseTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weight_xt_can);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231850' for field 'Weight_xt_after' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.postprandialGlucoseTv = (android.widget.TextView) view;
    // bloodSugarJudgeTv combines the judgement and result texts, separated by a comma when both
    // are present.
    view = finder.findById(source, R.id.weight_xt_desc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231851' for field 'Weight_xt_desc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodSugarJudgeTv = (android.widget.TextView) view;
    // The four lab rows are bound as RelativeLayout because the fragment hides a whole row with
    // setVisibility when its value is empty. A layout that uses another container class for them
    // fails at this cast.
    view = finder.findById(source, R.id.yueyou_xy_containner1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231855' for field 'Weight_xz_contain1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.triglyceridesContainer = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.yueyou_xy_containner2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231857' for field 'Weight_xz_contain2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cholesterolContainer = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.yueyou_xy_containner3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231859' for field 'Weight_xz_contain3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hdlContainer = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.yueyou_xy_containner4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231861' for field 'Weight_xz_contain4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ldlContainer = (android.widget.RelativeLayout) view;
    // bloodFatResultTv shows the overall blood fat result or the placeholder text.
    view = finder.findById(source, R.id.weight_xz_desc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231863' for field 'Weight_xz_desc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bloodFatResultTv = (android.widget.TextView) view;
    // The value views are bound in a different order from their containers: triglyceridesTv,
    // hdlTv, ldlTv, cholesterolTv here, against triglycerides, cholesterol, hdl, ldl above. Since
    // each block is independent, the order only decides which missing id gets reported first.
    view = finder.findById(source, R.id.weight_xz_gysz);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231856' for field 'Weight_xz_gysz' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.triglyceridesTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weight_xz_gmd);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231860' for field 'Weight_xz_gmd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hdlTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weight_xz_dmd);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231862' for field 'Weight_xz_dmd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ldlTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.weight_xz_dgc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231858' for field 'Weight_xz_dgc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cholesterolTv = (android.widget.TextView) view;
    // showHealthAssess adds and removes rows here at run time, so the view with this id has to be
    // a LinearLayout.
    view = finder.findById(source, R.id.nutri_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231880' for field 'ly' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nutrientsContainer = (android.widget.LinearLayout) view;
    // Family history texts; each one shows the server value, or the placeholder when that value is
    // empty.
    view = finder.findById(source, R.id.family_fat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231884' for field 'fatFamily' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.obesityFamilyTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.family_tnb);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231885' for field 'tnbFamily' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.diabetesFamilyTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.family_gxy);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231886' for field 'gxyFamily' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hypertensionFamilyTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.family_headic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231883' for field 'headicFamily' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goutFamilyTv = (android.widget.TextView) view;
    // From here on the views are not stored in fields: each one only receives a click listener, so
    // reset has nothing to clear for them.
    view = finder.findById(source, R.id.dietary_check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231879' for method 'checkDietary' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The listener ignores the clicked view p0 and always calls the same target method. It keeps a
    // reference to target for as long as the view keeps the listener.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Opens LifeInputFragment through the fragment's showFragmentByClass.
          target.checkDietary();
        }
      });
    view = finder.findById(source, R.id.nutrision_check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231882' for method 'checkNutrision' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Opens NutritionCheckAdultFragment.
          target.checkNutrision();
        }
      });
    view = finder.findById(source, R.id.check_hirbtery);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231887' for method 'checkHirtery' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Opens HeredityCheckFragment.
          target.checkHirtery();
        }
      });
    // history1 to history4 each get their own listener and target method, yet all four of those
    // methods open HeartRateHistoryFragment; history5 opens NutritionHistoryFragment.
    view = finder.findById(source, R.id.history1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231141' for method 'getHistory1' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.getHistory1();
        }
      });
    view = finder.findById(source, R.id.history2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231847' for method 'getHistory2' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.getHistory2();
        }
      });
    view = finder.findById(source, R.id.history3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231852' for method 'getHistory3' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.getHistory3();
        }
      });
    view = finder.findById(source, R.id.history4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231864' for method 'getHistory4' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.getHistory4();
        }
      });
    view = finder.findById(source, R.id.history5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231881' for method 'getHistory5' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.getHistory5();
        }
      });
    // The four input buttons route to methods that choose a screen by comparing appConfig.getUid()
    // with getMyUid() and getItUid(). A uid that matches neither makes the click do nothing.
    view = finder.findById(source, R.id.input_weight);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230938' for method 'inPutWeight' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.inPutWeight();
        }
      });
    // inPutBlood opens BloodExamineFragment for the own uid and HealthExamineFragment for the
    // other one.
    view = finder.findById(source, R.id.input_blood);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231123' for method 'inPutBlood' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.inPutBlood();
        }
      });
    // weight_xt_input calls inPutSuger, which opens SugerExamineFragment or HealthExamineFragment
    // by the same uid rule.
    view = finder.findById(source, R.id.weight_xt_input);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231853' for method 'inPutSuger' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.inPutSuger();
        }
      });
    // input_xz calls inPutXz, which opens BloodFatExamineFragment or HealthExamineFragment by the
    // same uid rule.
    view = finder.findById(source, R.id.input_xz);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231865' for method 'inPutXz' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.inPutXz();
        }
      });
    // The handler for weight_device asks Utils.findWeightFragment which fragment class to open.
    view = finder.findById(source, R.id.weight_device);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231843' for method 'atthWeightDevice' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.atthWeightDevice();
        }
      });
    // Last binding: blood_device opens BloodPressureMonitorFragment.
    view = finder.findById(source, R.id.blood_device);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231848' for method 'attachBloodDev' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.attachBloodDev();
        }
      });
  }

  /**
   * Undoes the field side of inject. Click listeners attached there stay on their views and keep
   * referencing target.
   */
  public static void reset(com.brarenia.fragment.YueYouFragment target) {
    // Parent fields are cleared first, in the same order that inject binds them.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
    // Each view field is set to null so the fragment holds no references to the old view
    // hierarchy. Touching one of these fields afterwards throws NullPointerException until inject
    // runs again.
    target.balanceTv = null;
    target.caloriesRing = null;
    target.dietaryTv1 = null;
    target.dietaryTv2 = null;
    target.dietaryTv3 = null;
    target.dietaryTv4 = null;
    target.dietaryTv5 = null;
    target.dietaryTv6 = null;
    target.dietaryName1 = null;
    target.dietaryName2 = null;
    target.dietaryName3 = null;
    target.dietaryName4 = null;
    target.dietaryName5 = null;
    target.dietaryName6 = null;
    target.dietaryScoreTv = null;
    target.weightScoreTv = null;
    target.bmiTv = null;
    target.bodyFatTv = null;
    target.visceralFatTv = null;
    target.gghlTv = null;
    target.jrhlTv = null;
    target.sfhlTv = null;
    target.weightAdviceTv = null;
    target.bloodPressureTv = null;
    target.bloodPressureResultTv = null;
    target.fastingGlucoseTv = null;
    target.postprandialGlucoseTv = null;
    target.bloodSugarJudgeTv = null;
    target.triglyceridesContainer = null;
    target.cholesterolContainer = null;
    target.hdlContainer = null;
    target.ldlContainer = null;
    target.bloodFatResultTv = null;
    target.triglyceridesTv = null;
    target.hdlTv = null;
    target.ldlTv = null;
    target.cholesterolTv = null;
    target.nutrientsContainer = null;
    target.obesityFamilyTv = null;
    target.diabetesFamilyTv = null;
    target.hypertensionFamilyTv = null;
    // This field list must match the one in inject: a field bound there but missing here keeps its
    // old view after reset.
    target.goutFamilyTv = null;
  }
}
