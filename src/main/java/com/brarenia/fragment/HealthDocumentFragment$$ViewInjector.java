package com.brarenia.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

/**
 * Butter Knife binder for HealthDocumentFragment. inject fills the fragment's view fields and
 * attaches the row click listeners. reset clears those fields again. Any field added to or removed
 * from one method must be matched in the other, or a view reference will outlive the layout or
 * never be cleared.
 */
public class HealthDocumentFragment$$ViewInjector {
    /**
     * paramObject is the source the finder searches for each id, and paramFinder decides how that
     * lookup is done. Every view here is required. The first id that cannot be found throws
     * IllegalStateException. All fields assigned before that point stay set, and every later field
     * and listener is left untouched. A view whose type differs from the cast fails with
     * ClassCastException instead.
     */
    public static void inject(ButterKnife.Finder paramFinder, HealthDocumentFragment paramHealthDocumentFragment, Object paramObject) {
        // The parent fragment's fields are bound first. If that call throws, nothing in this class
        // is bound at all.
        FakeActionBarFragment$$ViewInjector.inject(paramFinder, paramHealthDocumentFragment, paramObject);
        View localView2 = paramFinder.findById(paramObject, R.id.health_sex_relat);
        // The message carries the resource id and the field name. Once it throws, the remaining
        // rows below get no field and no listener.
        if (localView2 == null)
            throw new IllegalStateException("Required view with id '2131231940' for field 'health_sex_relat' was not found. If this view is optional add '@Optional' annotation.");
        // The health_sex, health_birthday and health_height rows receive no click listener here.
        // The health_new_weight and health_exerc_time rows are also bound without one, so their
        // clicks never reach onRowClicked through this binder.
        paramHealthDocumentFragment.layoutRoot = ((RelativeLayout) localView2);
        View localView3 = paramFinder.findById(paramObject, R.id.health_birthday_relat);
        if (localView3 == null)
            throw new IllegalStateException("Required view with id '2131231942' for field 'health_birthday_relat' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.weightRow = ((RelativeLayout) localView3);
        View localView4 = paramFinder.findById(paramObject, R.id.health_height_relat);
        if (localView4 == null)
            throw new IllegalStateException("Required view with id '2131231944' for field 'health_height_relat' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.planWeightRow = ((RelativeLayout) localView4);
        View localView5 = paramFinder.findById(paramObject, R.id.health_weight_relat);
        if (localView5 == null)
            throw new IllegalStateException("Required view with id '2131231946' for field 'health_weight_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.palRow = ((RelativeLayout) localView5);
        // Each row is assigned to its field before its listener is attached. That order means a
        // row that throws leaves its own field unset and gets no listener.
        localView5.setOnClickListener(new HealthDocumentFragment$$ViewInjector$1(paramHealthDocumentFragment));
        View localView6 = paramFinder.findById(paramObject, R.id.health_new_weight_relat);
        if (localView6 == null)
            throw new IllegalStateException("Required view with id '2131231948' for field 'health_new_weight_relat' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.depressedRow = ((RelativeLayout) localView6);
        View localView7 = paramFinder.findById(paramObject, R.id.health_plan_weight_relat);
        if (localView7 == null)
            throw new IllegalStateException("Required view with id '2131231950' for field 'health_plan_weight_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.pressedRow = ((RelativeLayout) localView7);
        // Fifteen rows all call the same onRowClicked with the clicked view. That method can tell
        // them apart only through the view it receives, for example its id, so every row id must
        // stay distinct in the layout.
        localView7.setOnClickListener(new HealthDocumentFragment$$ViewInjector$2(paramHealthDocumentFragment));
        View localView8 = paramFinder.findById(paramObject, R.id.health_level_relat);
        if (localView8 == null)
            throw new IllegalStateException("Required view with id '2131231952' for field 'health_level_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.supportedRow = ((RelativeLayout) localView8);
        localView8.setOnClickListener(new HealthDocumentFragment$$ViewInjector$3(paramHealthDocumentFragment));
        View localView9 = paramFinder.findById(paramObject, R.id.health_exerc_like_relat);
        if (localView9 == null)
            throw new IllegalStateException("Required view with id '2131231965' for field 'health_exerc_like_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.smokeRow = ((RelativeLayout) localView9);
        localView9.setOnClickListener(new HealthDocumentFragment$$ViewInjector$4(paramHealthDocumentFragment));
        View localView10 = paramFinder.findById(paramObject, R.id.health_exerc_intensity_relat);
        if (localView10 == null)
            throw new IllegalStateException("Required view with id '2131231967' for field 'health_exerc_intensity_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.checkRow = ((RelativeLayout) localView10);
        localView10.setOnClickListener(new HealthDocumentFragment$$ViewInjector$5(paramHealthDocumentFragment));
        View localView11 = paramFinder.findById(paramObject, R.id.health_exerc_time_relat);
        if (localView11 == null)
            throw new IllegalStateException("Required view with id '2131231969' for field 'health_exerc_time_relat' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.exerciseLikeRow = ((RelativeLayout) localView11);
        View localView12 = paramFinder.findById(paramObject, R.id.health_taste_like_relat);
        if (localView12 == null)
            throw new IllegalStateException("Required view with id '2131231971' for field 'health_taste_like_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.intensityRow = ((RelativeLayout) localView12);
        localView12.setOnClickListener(new HealthDocumentFragment$$ViewInjector$6(paramHealthDocumentFragment));
        View localView13 = paramFinder.findById(paramObject, R.id.health_allergy_food_relat);
        if (localView13 == null)
            throw new IllegalStateException("Required view with id '2131231973' for field 'health_allergy_food_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.tasteLikeRow = ((RelativeLayout) localView13);
        localView13.setOnClickListener(new HealthDocumentFragment$$ViewInjector$7(paramHealthDocumentFragment));
        View localView14 = paramFinder.findById(paramObject, R.id.health_unlike_food_relat);
        if (localView14 == null)
            throw new IllegalStateException("Required view with id '2131231975' for field 'health_unlike_food_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.allergyRow = ((RelativeLayout) localView14);
        localView14.setOnClickListener(new HealthDocumentFragment$$ViewInjector$8(paramHealthDocumentFragment));
        View localView15 = paramFinder.findById(paramObject, R.id.health_food_style_relat);
        if (localView15 == null)
            throw new IllegalStateException("Required view with id '2131231977' for field 'health_food_style_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.unlikeRow = ((RelativeLayout) localView15);
        localView15.setOnClickListener(new HealthDocumentFragment$$ViewInjector$9(paramHealthDocumentFragment));
        View localView16 = paramFinder.findById(paramObject, R.id.health_foodsty_like_relat);
        if (localView16 == null)
            throw new IllegalStateException("Required view with id '2131231979' for field 'health_foodsty_like_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.foodStyleRow = ((RelativeLayout) localView16);
        localView16.setOnClickListener(new HealthDocumentFragment$$ViewInjector$10(paramHealthDocumentFragment));
        View localView17 = paramFinder.findById(paramObject, R.id.health_depressed_state_relat);
        if (localView17 == null)
            throw new IllegalStateException("Required view with id '2131231955' for field 'health_depressed_state_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.foodLikeRow = ((RelativeLayout) localView17);
        localView17.setOnClickListener(new HealthDocumentFragment$$ViewInjector$11(paramHealthDocumentFragment));
        // This lookup casts to RelativeLayout before the null check, unlike the others. A view of
        // another type throws ClassCastException before the missing-view check can run. A missing
        // view is still null after the cast and reaches the IllegalStateException below.
        RelativeLayout localRelativeLayout = (RelativeLayout) paramFinder.findById(paramObject, R.id.health_pressed_relat);
        if (localRelativeLayout == null)
            throw new IllegalStateException("Required view with id '2131231957' for field 'health_pressed_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.profileRow = localRelativeLayout;
        // Every listener is a new object holding a strong reference to the fragment. It is never
        // removed in reset, so it lasts as long as the view keeps it.
        localRelativeLayout.setOnClickListener(new HealthDocumentFragment$$ViewInjector$12(paramHealthDocumentFragment));
        View localView18 = paramFinder.findById(paramObject, R.id.health_supported_relat);
        if (localView18 == null)
            throw new IllegalStateException("Required view with id '2131231959' for field 'health_supported_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.ageRow = ((RelativeLayout) localView18);
        localView18.setOnClickListener(new HealthDocumentFragment$$ViewInjector$13(paramHealthDocumentFragment));
        View localView19 = paramFinder.findById(paramObject, R.id.health_smoke_relat);
        if (localView19 == null)
            throw new IllegalStateException("Required view with id '2131231961' for field 'health_smoke_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.nameRow = ((RelativeLayout) localView19);
        localView19.setOnClickListener(new HealthDocumentFragment$$ViewInjector$14(paramHealthDocumentFragment));
        View localView20 = paramFinder.findById(paramObject, R.id.health_dieasecheck_relat);
        if (localView20 == null)
            throw new IllegalStateException("Required view with id '2131231963' for field 'health_dieasecheck_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.genderRow = ((RelativeLayout) localView20);
        localView20.setOnClickListener(new HealthDocumentFragment$$ViewInjector$15(paramHealthDocumentFragment));
        // The view with this id must be an ImageView in the layout, or the cast below fails.
        View localView21 = paramFinder.findById(paramObject, R.id.question);
        if (localView21 == null)
            throw new IllegalStateException("Required view with id '2131231322' for field 'question' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.headerImage = ((ImageView) localView21);
        View localView22 = paramFinder.findById(paramObject, R.id.health_sex_tv);
        if (localView22 == null)
            throw new IllegalStateException("Required view with id '2131231941' for field 'health_sex_tv' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.nameView = ((TextView) localView22);
        View localView23 = paramFinder.findById(paramObject, R.id.health_birthday_tv);
        if (localView23 == null)
            throw new IllegalStateException("Required view with id '2131231943' for field 'health_birthday_tv' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.ageView = ((TextView) localView23);
        View localView24 = paramFinder.findById(paramObject, R.id.health_height_tv);
        if (localView24 == null)
            throw new IllegalStateException("Required view with id '2131231945' for field 'health_height_tv' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.heightView = ((TextView) localView24);
        View localView25 = paramFinder.findById(paramObject, R.id.health_weight_tv);
        if (localView25 == null)
            throw new IllegalStateException("Required view with id '2131231947' for field 'health_weight_tv' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.targetWeightView = ((TextView) localView25);
        View localView26 = paramFinder.findById(paramObject, R.id.health_new_weight_tv);
        if (localView26 == null)
            throw new IllegalStateException("Required view with id '2131231949' for field 'health_new_weight_tv' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.currentWeightView = ((TextView) localView26);
        View localView27 = paramFinder.findById(paramObject, R.id.health_plan_weight_tv);
        if (localView27 == null)
            throw new IllegalStateException("Required view with id '2131231951' for field 'health_plan_weight_tv' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.planWeightLossView = ((TextView) localView27);
        View localView28 = paramFinder.findById(paramObject, R.id.health_level_tv);
        if (localView28 == null)
            throw new IllegalStateException("Required view with id '2131231954' for field 'health_level_tv' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.palView = ((TextView) localView28);
        View localView29 = paramFinder.findById(paramObject, R.id.health_exerc_like);
        if (localView29 == null)
            throw new IllegalStateException("Required view with id '2131231966' for field 'health_exerc_like' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.exerciseSummaryView = ((TextView) localView29);
        View localView30 = paramFinder.findById(paramObject, R.id.health_exerc_intensity);
        if (localView30 == null)
            throw new IllegalStateException("Required view with id '2131231968' for field 'health_exerc_intensity' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.intensityView = ((TextView) localView30);
        View localView31 = paramFinder.findById(paramObject, R.id.health_exerc_time);
        if (localView31 == null)
            throw new IllegalStateException("Required view with id '2131231970' for field 'health_exerc_time' was not found. If this view is optional add '@Optional' annotation.");
        // This is the only value view cast to CheckBox rather than TextView. The layout must
        // declare a CheckBox, or a CheckBox subclass, under this id. A plain TextView would throw
        // ClassCastException here.
        paramHealthDocumentFragment.sportTimeBox = ((CheckBox) localView31);
        View localView32 = paramFinder.findById(paramObject, R.id.health_taste_like);
        if (localView32 == null)
            throw new IllegalStateException("Required view with id '2131231972' for field 'health_taste_like' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.flavorView = ((TextView) localView32);
        View localView33 = paramFinder.findById(paramObject, R.id.health_allergy_food);
        if (localView33 == null)
            throw new IllegalStateException("Required view with id '2131231974' for field 'health_allergy_food' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.allergyView = ((TextView) localView33);
        View localView34 = paramFinder.findById(paramObject, R.id.health_unlike_food);
        if (localView34 == null)
            throw new IllegalStateException("Required view with id '2131231976' for field 'health_unlike_food' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.unlikeView = ((TextView) localView34);
        View localView35 = paramFinder.findById(paramObject, R.id.health_food_style);
        if (localView35 == null)
            throw new IllegalStateException("Required view with id '2131231978' for field 'health_food_style' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.areaView = ((TextView) localView35);
        View localView36 = paramFinder.findById(paramObject, R.id.health_foodsty_like);
        if (localView36 == null)
            throw new IllegalStateException("Required view with id '2131231980' for field 'health_foodsty_like' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.likeFoodView = ((TextView) localView36);
        View localView37 = paramFinder.findById(paramObject, R.id.health_depressed_state_tv);
        if (localView37 == null)
            throw new IllegalStateException("Required view with id '2131231956' for field 'health_depressed_state_tv' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.depressedView = ((TextView) localView37);
        View localView38 = paramFinder.findById(paramObject, R.id.health_pressed_tv);
        if (localView38 == null)
            throw new IllegalStateException("Required view with id '2131231958' for field 'health_pressed_tv' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.stressView = ((TextView) localView38);
        View localView39 = paramFinder.findById(paramObject, R.id.health_supported_tv);
        if (localView39 == null)
            throw new IllegalStateException("Required view with id '2131231960' for field 'health_supported_tv' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.supportView = ((TextView) localView39);
        View localView40 = paramFinder.findById(paramObject, R.id.health_smoke_tv);
        if (localView40 == null)
            throw new IllegalStateException("Required view with id '2131231962' for field 'health_smoke_tv' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.smokeView = ((TextView) localView40);
        View localView41 = paramFinder.findById(paramObject, R.id.health_dieasecheck_tv);
        if (localView41 == null)
            throw new IllegalStateException("Required view with id '2131231964' for field 'health_dieasecheck_tv' was not found. If this view is optional add '@Optional' annotation.");
        paramHealthDocumentFragment.checkView = ((TextView) localView41);
    }

    /**
     * Sets every field bound in inject back to null so the fragment no longer points at views of a
     * layout it has dropped. It reads no views, so it also completes after an inject that threw
     * partway. Listeners stay attached to the views themselves.
     */
    public static void reset(HealthDocumentFragment paramHealthDocumentFragment) {
        // The parent's fields are cleared first, in the same order inject bound them.
        FakeActionBarFragment$$ViewInjector.reset(paramHealthDocumentFragment);
        paramHealthDocumentFragment.layoutRoot = null;
        paramHealthDocumentFragment.weightRow = null;
        paramHealthDocumentFragment.planWeightRow = null;
        paramHealthDocumentFragment.palRow = null;
        paramHealthDocumentFragment.depressedRow = null;
        paramHealthDocumentFragment.pressedRow = null;
        paramHealthDocumentFragment.supportedRow = null;
        paramHealthDocumentFragment.smokeRow = null;
        paramHealthDocumentFragment.checkRow = null;
        paramHealthDocumentFragment.exerciseLikeRow = null;
        paramHealthDocumentFragment.intensityRow = null;
        paramHealthDocumentFragment.tasteLikeRow = null;
        paramHealthDocumentFragment.allergyRow = null;
        paramHealthDocumentFragment.unlikeRow = null;
        paramHealthDocumentFragment.foodStyleRow = null;
        paramHealthDocumentFragment.foodLikeRow = null;
        paramHealthDocumentFragment.profileRow = null;
        paramHealthDocumentFragment.ageRow = null;
        paramHealthDocumentFragment.nameRow = null;
        paramHealthDocumentFragment.genderRow = null;
        paramHealthDocumentFragment.headerImage = null;
        paramHealthDocumentFragment.nameView = null;
        paramHealthDocumentFragment.ageView = null;
        paramHealthDocumentFragment.heightView = null;
        paramHealthDocumentFragment.targetWeightView = null;
        paramHealthDocumentFragment.currentWeightView = null;
        paramHealthDocumentFragment.planWeightLossView = null;
        paramHealthDocumentFragment.palView = null;
        paramHealthDocumentFragment.exerciseSummaryView = null;
        paramHealthDocumentFragment.intensityView = null;
        paramHealthDocumentFragment.sportTimeBox = null;
        paramHealthDocumentFragment.flavorView = null;
        paramHealthDocumentFragment.allergyView = null;
        paramHealthDocumentFragment.unlikeView = null;
        paramHealthDocumentFragment.areaView = null;
        paramHealthDocumentFragment.likeFoodView = null;
        paramHealthDocumentFragment.depressedView = null;
        paramHealthDocumentFragment.stressView = null;
        paramHealthDocumentFragment.supportView = null;
        paramHealthDocumentFragment.smokeView = null;
        paramHealthDocumentFragment.checkView = null;
    }
}
