/*
 * Binds the views of a health-profile screen into the fields of a HealthDocumentFragment, and
 * wires 15 of its rows to a single click callback. inject first lets the FakeActionBarFragment
 * injector bind the inherited fields, then looks up 41 views one by one, casts each and stores it,
 * stopping at the first id that cannot be found. Each clickable row gets its own small listener,
 * and every listener forwards the click to the fragment's onRowClicked. reset undoes inject in the
 * same layering: first the base fields, then every field set here goes back to null.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class HealthDocumentFragment$$ViewInjector {
    /**
     * source is the source the finder searches for each id, and finder decides how that
     * lookup is done. Every view here is required. The first id that cannot be found throws
     * IllegalStateException. All fields assigned before that point stay set, and every later field
     * and listener is left untouched. A view whose type differs from the cast fails with
     * ClassCastException instead.
     */
    public static void inject(ButterKnife.Finder finder, HealthDocumentFragment target, Object source) {
        // The base injector runs before any lookup here, so the inherited fields are already bound
        // when the first health_ lookup starts. If the base injector throws, this method stops at
        // once and none of the fields below are touched. The same finder and source are passed
        // down, so both layers search the same view tree or holder object.
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
        // Each field gets the view found by this code's id, whatever the field is called. The
        // field name is not derived from the id: layoutRoot receives R.id.health_sex_relat, and
        // weightRow receives R.id.health_birthday_relat. When changing a binding, edit the id, the
        // field and the reset line together.
        View layoutRoot = finder.findById(source, R.id.health_sex_relat);
        if (layoutRoot == null)
            throw new IllegalStateException("Required view with id '2131231940' for field 'health_sex_relat' was not found. If this view is optional add '@Optional' annotation.");
        // The cast happens only after the null check, so a missing view is always reported as
        // IllegalStateException and never as a NullPointerException or ClassCastException.
        target.layoutRoot = ((RelativeLayout) layoutRoot);
        View weightRow = finder.findById(source, R.id.health_birthday_relat);
        if (weightRow == null)
            throw new IllegalStateException("Required view with id '2131231942' for field 'health_birthday_relat' was not found. If this view is optional add '@Optional' annotation.");
        target.weightRow = ((RelativeLayout) weightRow);
        View planWeightRow = finder.findById(source, R.id.health_height_relat);
        if (planWeightRow == null)
            throw new IllegalStateException("Required view with id '2131231944' for field 'health_height_relat' was not found. If this view is optional add '@Optional' annotation.");
        target.planWeightRow = ((RelativeLayout) planWeightRow);
        View palRow = finder.findById(source, R.id.health_weight_relat);
        if (palRow == null)
            throw new IllegalStateException("Required view with id '2131231946' for field 'health_weight_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        target.palRow = ((RelativeLayout) palRow);
        // The listener is attached straight after the field is set, while the row is still known
        // to be non-null. If a later lookup throws, the rows handled up to this point keep both
        // their field and their listener. On Android, setOnClickListener replaces any earlier
        // listener, so a second inject swaps in fresh listener objects and does not stack them.
        palRow.setOnClickListener(new WeightRowClickListener(target));
        // Five rows are bound but get no listener: layoutRoot, weightRow, planWeightRow,
        // depressedRow and exerciseLikeRow. Clicks on those rows never reach onRowClicked through
        // this class.
        View depressedRow = finder.findById(source, R.id.health_new_weight_relat);
        if (depressedRow == null)
            throw new IllegalStateException("Required view with id '2131231948' for field 'health_new_weight_relat' was not found. If this view is optional add '@Optional' annotation.");
        target.depressedRow = ((RelativeLayout) depressedRow);
        View pressedRow = finder.findById(source, R.id.health_plan_weight_relat);
        if (pressedRow == null)
            throw new IllegalStateException("Required view with id '2131231950' for field 'health_plan_weight_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        target.pressedRow = ((RelativeLayout) pressedRow);
        pressedRow.setOnClickListener(new PlanWeightRowClickListener(target));
        View supportedRow = finder.findById(source, R.id.health_level_relat);
        if (supportedRow == null)
            throw new IllegalStateException("Required view with id '2131231952' for field 'health_level_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        target.supportedRow = ((RelativeLayout) supportedRow);
        supportedRow.setOnClickListener(new LevelRowClickListener(target));
        View smokeRow = finder.findById(source, R.id.health_exerc_like_relat);
        if (smokeRow == null)
            throw new IllegalStateException("Required view with id '2131231965' for field 'health_exerc_like_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        target.smokeRow = ((RelativeLayout) smokeRow);
        smokeRow.setOnClickListener(new ExerciseLikeRowClickListener(target));
        View checkRow = finder.findById(source, R.id.health_exerc_intensity_relat);
        if (checkRow == null)
            throw new IllegalStateException("Required view with id '2131231967' for field 'health_exerc_intensity_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        target.checkRow = ((RelativeLayout) checkRow);
        checkRow.setOnClickListener(new IntensityRowClickListener(target));
        // exerciseLikeRow receives R.id.health_exerc_time_relat and, unlike the rows around it, is
        // left without a click listener. The matching value view below is the only CheckBox in
        // this set.
        View exerciseLikeRow = finder.findById(source, R.id.health_exerc_time_relat);
        if (exerciseLikeRow == null)
            throw new IllegalStateException("Required view with id '2131231969' for field 'health_exerc_time_relat' was not found. If this view is optional add '@Optional' annotation.");
        target.exerciseLikeRow = ((RelativeLayout) exerciseLikeRow);
        View intensityRow = finder.findById(source, R.id.health_taste_like_relat);
        if (intensityRow == null)
            throw new IllegalStateException("Required view with id '2131231971' for field 'health_taste_like_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        target.intensityRow = ((RelativeLayout) intensityRow);
        intensityRow.setOnClickListener(new TasteRowClickListener(target));
        View tasteLikeRow = finder.findById(source, R.id.health_allergy_food_relat);
        if (tasteLikeRow == null)
            throw new IllegalStateException("Required view with id '2131231973' for field 'health_allergy_food_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        target.tasteLikeRow = ((RelativeLayout) tasteLikeRow);
        tasteLikeRow.setOnClickListener(new AllergyRowClickListener(target));
        View allergyRow = finder.findById(source, R.id.health_unlike_food_relat);
        if (allergyRow == null)
            throw new IllegalStateException("Required view with id '2131231975' for field 'health_unlike_food_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        target.allergyRow = ((RelativeLayout) allergyRow);
        allergyRow.setOnClickListener(new UnlikeFoodRowClickListener(target));
        View unlikeRow = finder.findById(source, R.id.health_food_style_relat);
        if (unlikeRow == null)
            throw new IllegalStateException("Required view with id '2131231977' for field 'health_food_style_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        target.unlikeRow = ((RelativeLayout) unlikeRow);
        unlikeRow.setOnClickListener(new FoodStyleRowClickListener(target));
        View foodStyleRow = finder.findById(source, R.id.health_foodsty_like_relat);
        if (foodStyleRow == null)
            throw new IllegalStateException("Required view with id '2131231979' for field 'health_foodsty_like_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        target.foodStyleRow = ((RelativeLayout) foodStyleRow);
        foodStyleRow.setOnClickListener(new FavoriteDishRowClickListener(target));
        // Lookups do not follow the numeric order of the ids in the messages. This depressed-state
        // row is looked up after the food rows, but its id in the message is lower than theirs.
        // The order here only decides which missing view is reported first.
        View foodLikeRow = finder.findById(source, R.id.health_depressed_state_relat);
        if (foodLikeRow == null)
            throw new IllegalStateException("Required view with id '2131231955' for field 'health_depressed_state_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        target.foodLikeRow = ((RelativeLayout) foodLikeRow);
        foodLikeRow.setOnClickListener(new DepressedRowClickListener(target));
        // Here the cast comes before the null check. This is harmless for a missing view, because
        // casting null in Java yields null and the check below still throws IllegalStateException.
        // A view of the wrong type, however, fails with ClassCastException at this line, before
        // the null check runs.
        RelativeLayout profileRow = (RelativeLayout) finder.findById(source, R.id.health_pressed_relat);
        if (profileRow == null)
            throw new IllegalStateException("Required view with id '2131231957' for field 'health_pressed_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        // No cast is needed, because profileRow is already typed as RelativeLayout.
        target.profileRow = profileRow;
        profileRow.setOnClickListener(new StressRowClickListener(target));
        View ageRow = finder.findById(source, R.id.health_supported_relat);
        if (ageRow == null)
            throw new IllegalStateException("Required view with id '2131231959' for field 'health_supported_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        target.ageRow = ((RelativeLayout) ageRow);
        ageRow.setOnClickListener(new SupportRowClickListener(target));
        View nameRow = finder.findById(source, R.id.health_smoke_relat);
        if (nameRow == null)
            throw new IllegalStateException("Required view with id '2131231961' for field 'health_smoke_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        target.nameRow = ((RelativeLayout) nameRow);
        nameRow.setOnClickListener(new SmokeRowClickListener(target));
        View genderRow = finder.findById(source, R.id.health_dieasecheck_relat);
        if (genderRow == null)
            throw new IllegalStateException("Required view with id '2131231963' for field 'health_dieasecheck_relat' and method 'clickEvent' was not found. If this view is optional add '@Optional' annotation.");
        target.genderRow = ((RelativeLayout) genderRow);
        genderRow.setOnClickListener(new PeriodCheckRowClickListener(target));
        // headerImage is the only ImageView, and R.id.question is the only id in this set outside
        // the health_ group. Its type must match, or the cast below throws ClassCastException.
        View headerImage = finder.findById(source, R.id.question);
        if (headerImage == null)
            throw new IllegalStateException("Required view with id '2131231322' for field 'question' was not found. If this view is optional add '@Optional' annotation.");
        target.headerImage = ((ImageView) headerImage);
        // From here on, each remaining field is a value view that sits inside one of the rows
        // bound above. nameView receives R.id.health_sex_tv and ageView receives
        // R.id.health_birthday_tv. These views get no listeners, so only the rows receive clicks.
        View nameView = finder.findById(source, R.id.health_sex_tv);
        if (nameView == null)
            throw new IllegalStateException("Required view with id '2131231941' for field 'health_sex_tv' was not found. If this view is optional add '@Optional' annotation.");
        target.nameView = ((TextView) nameView);
        View ageView = finder.findById(source, R.id.health_birthday_tv);
        if (ageView == null)
            throw new IllegalStateException("Required view with id '2131231943' for field 'health_birthday_tv' was not found. If this view is optional add '@Optional' annotation.");
        target.ageView = ((TextView) ageView);
        View heightView = finder.findById(source, R.id.health_height_tv);
        if (heightView == null)
            throw new IllegalStateException("Required view with id '2131231945' for field 'health_height_tv' was not found. If this view is optional add '@Optional' annotation.");
        target.heightView = ((TextView) heightView);
        View targetWeightView = finder.findById(source, R.id.health_weight_tv);
        if (targetWeightView == null)
            throw new IllegalStateException("Required view with id '2131231947' for field 'health_weight_tv' was not found. If this view is optional add '@Optional' annotation.");
        target.targetWeightView = ((TextView) targetWeightView);
        View currentWeightView = finder.findById(source, R.id.health_new_weight_tv);
        if (currentWeightView == null)
            throw new IllegalStateException("Required view with id '2131231949' for field 'health_new_weight_tv' was not found. If this view is optional add '@Optional' annotation.");
        target.currentWeightView = ((TextView) currentWeightView);
        View planWeightLossView = finder.findById(source, R.id.health_plan_weight_tv);
        if (planWeightLossView == null)
            throw new IllegalStateException("Required view with id '2131231951' for field 'health_plan_weight_tv' was not found. If this view is optional add '@Optional' annotation.");
        target.planWeightLossView = ((TextView) planWeightLossView);
        View palView = finder.findById(source, R.id.health_level_tv);
        if (palView == null)
            throw new IllegalStateException("Required view with id '2131231954' for field 'health_level_tv' was not found. If this view is optional add '@Optional' annotation.");
        target.palView = ((TextView) palView);
        View exerciseSummaryView = finder.findById(source, R.id.health_exerc_like);
        if (exerciseSummaryView == null)
            throw new IllegalStateException("Required view with id '2131231966' for field 'health_exerc_like' was not found. If this view is optional add '@Optional' annotation.");
        target.exerciseSummaryView = ((TextView) exerciseSummaryView);
        View intensityView = finder.findById(source, R.id.health_exerc_intensity);
        if (intensityView == null)
            throw new IllegalStateException("Required view with id '2131231968' for field 'health_exerc_intensity' was not found. If this view is optional add '@Optional' annotation.");
        target.intensityView = ((TextView) intensityView);
        // sportTimeBox is cast to CheckBox, not TextView. If the layout declares this id as a
        // plain TextView, the cast fails with ClassCastException.
        View sportTimeBox = finder.findById(source, R.id.health_exerc_time);
        if (sportTimeBox == null)
            throw new IllegalStateException("Required view with id '2131231970' for field 'health_exerc_time' was not found. If this view is optional add '@Optional' annotation.");
        target.sportTimeBox = ((CheckBox) sportTimeBox);
        View flavorView = finder.findById(source, R.id.health_taste_like);
        if (flavorView == null)
            throw new IllegalStateException("Required view with id '2131231972' for field 'health_taste_like' was not found. If this view is optional add '@Optional' annotation.");
        target.flavorView = ((TextView) flavorView);
        View allergyView = finder.findById(source, R.id.health_allergy_food);
        if (allergyView == null)
            throw new IllegalStateException("Required view with id '2131231974' for field 'health_allergy_food' was not found. If this view is optional add '@Optional' annotation.");
        target.allergyView = ((TextView) allergyView);
        View unlikeView = finder.findById(source, R.id.health_unlike_food);
        if (unlikeView == null)
            throw new IllegalStateException("Required view with id '2131231976' for field 'health_unlike_food' was not found. If this view is optional add '@Optional' annotation.");
        target.unlikeView = ((TextView) unlikeView);
        View areaView = finder.findById(source, R.id.health_food_style);
        if (areaView == null)
            throw new IllegalStateException("Required view with id '2131231978' for field 'health_food_style' was not found. If this view is optional add '@Optional' annotation.");
        target.areaView = ((TextView) areaView);
        View likeFoodView = finder.findById(source, R.id.health_foodsty_like);
        if (likeFoodView == null)
            throw new IllegalStateException("Required view with id '2131231980' for field 'health_foodsty_like' was not found. If this view is optional add '@Optional' annotation.");
        target.likeFoodView = ((TextView) likeFoodView);
        View depressedView = finder.findById(source, R.id.health_depressed_state_tv);
        if (depressedView == null)
            throw new IllegalStateException("Required view with id '2131231956' for field 'health_depressed_state_tv' was not found. If this view is optional add '@Optional' annotation.");
        target.depressedView = ((TextView) depressedView);
        View stressView = finder.findById(source, R.id.health_pressed_tv);
        if (stressView == null)
            throw new IllegalStateException("Required view with id '2131231958' for field 'health_pressed_tv' was not found. If this view is optional add '@Optional' annotation.");
        target.stressView = ((TextView) stressView);
        View supportView = finder.findById(source, R.id.health_supported_tv);
        if (supportView == null)
            throw new IllegalStateException("Required view with id '2131231960' for field 'health_supported_tv' was not found. If this view is optional add '@Optional' annotation.");
        target.supportView = ((TextView) supportView);
        View smokeView = finder.findById(source, R.id.health_smoke_tv);
        if (smokeView == null)
            throw new IllegalStateException("Required view with id '2131231962' for field 'health_smoke_tv' was not found. If this view is optional add '@Optional' annotation.");
        target.smokeView = ((TextView) smokeView);
        // checkView is the last field bound. It is set only when all 40 earlier lookups and the
        // base injector have succeeded, so a non-null checkView means the whole injection
        // completed.
        View checkView = finder.findById(source, R.id.health_dieasecheck_tv);
        if (checkView == null)
            throw new IllegalStateException("Required view with id '2131231964' for field 'health_dieasecheck_tv' was not found. If this view is optional add '@Optional' annotation.");
        target.checkView = ((TextView) checkView);
    }

    /**
     * Clears every field that inject can set back to null, so the fragment stops holding the view
     * hierarchy. It does not remove the click listeners from the views. Any view still alive keeps
     * its listener, and that listener still points at the fragment. Calling it before inject, or
     * twice, is harmless, because it only assigns null.
     */
    public static void reset(HealthDocumentFragment target) {
        // The base fields are cleared first, in the same base-then-subclass order that inject
        // used.
        FakeActionBarFragment$$ViewInjector.reset(target);
        // The 41 assignments below cover exactly the 41 fields that inject sets: 20 RelativeLayout
        // rows, one ImageView, 19 TextViews and one CheckBox. A field added to inject needs a
        // matching line here, or it will keep its view after reset.
        target.layoutRoot = null;
        target.weightRow = null;
        target.planWeightRow = null;
        target.palRow = null;
        target.depressedRow = null;
        target.pressedRow = null;
        target.supportedRow = null;
        target.smokeRow = null;
        target.checkRow = null;
        target.exerciseLikeRow = null;
        target.intensityRow = null;
        target.tasteLikeRow = null;
        target.allergyRow = null;
        target.unlikeRow = null;
        target.foodStyleRow = null;
        target.foodLikeRow = null;
        target.profileRow = null;
        target.ageRow = null;
        target.nameRow = null;
        target.genderRow = null;
        // From here on, the lines clear the non-row fields, in the same order inject assigned
        // them.
        target.headerImage = null;
        target.nameView = null;
        target.ageView = null;
        target.heightView = null;
        target.targetWeightView = null;
        target.currentWeightView = null;
        target.planWeightLossView = null;
        target.palView = null;
        target.exerciseSummaryView = null;
        target.intensityView = null;
        target.sportTimeBox = null;
        target.flavorView = null;
        target.allergyView = null;
        target.unlikeView = null;
        target.areaView = null;
        target.likeFoodView = null;
        target.depressedView = null;
        target.stressView = null;
        target.supportView = null;
        target.smokeView = null;
        target.checkView = null;
    }

    /**
     * Attached only to palRow, the view found under R.id.health_weight_relat. Like the other 14
     * listener classes, it is static, so it holds no hidden reference to this injector class. Its
     * only state is the fragment passed in when inject runs.
     */
    static final class WeightRowClickListener implements android.view.View.OnClickListener {
        /**
         * The reference is set once in the constructor and never cleared. reset therefore does not
         * detach it from the fragment.
         */
        private HealthDocumentFragment fragment;

        WeightRowClickListener(HealthDocumentFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The clicked View is forwarded unchanged. Since every listener makes the same
         * onRowClicked call, that argument is the only thing that tells one row's click from
         * another's.
         */
        @Override
        public final void onClick(View view) {
            this.fragment.onRowClicked(view);
        }
    }

    /**
     * Attached only to pressedRow, the view found under R.id.health_plan_weight_relat. It forwards
     * the click in the same way as the weight-row listener.
     */
    static final class PlanWeightRowClickListener implements android.view.View.OnClickListener {
        private HealthDocumentFragment fragment;

        PlanWeightRowClickListener(HealthDocumentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.onRowClicked(view);
        }
    }

    /**
     * Attached only to supportedRow, the view found under R.id.health_level_relat.
     */
    static final class LevelRowClickListener implements android.view.View.OnClickListener {
        private HealthDocumentFragment fragment;

        LevelRowClickListener(HealthDocumentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.onRowClicked(view);
        }
    }

    /**
     * Attached only to smokeRow, the view found under R.id.health_exerc_like_relat.
     */
    static final class ExerciseLikeRowClickListener implements android.view.View.OnClickListener {
        private HealthDocumentFragment fragment;

        ExerciseLikeRowClickListener(HealthDocumentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.onRowClicked(view);
        }
    }

    /**
     * Attached only to checkRow, the view found under R.id.health_exerc_intensity_relat.
     */
    static final class IntensityRowClickListener implements android.view.View.OnClickListener {
        private HealthDocumentFragment fragment;

        IntensityRowClickListener(HealthDocumentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.onRowClicked(view);
        }
    }

    /**
     * Attached only to intensityRow, the view found under R.id.health_taste_like_relat.
     */
    static final class TasteRowClickListener implements android.view.View.OnClickListener {
        private HealthDocumentFragment fragment;

        TasteRowClickListener(HealthDocumentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.onRowClicked(view);
        }
    }

    /**
     * Attached only to tasteLikeRow, the view found under R.id.health_allergy_food_relat.
     */
    static final class AllergyRowClickListener implements android.view.View.OnClickListener {
        private HealthDocumentFragment fragment;

        AllergyRowClickListener(HealthDocumentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.onRowClicked(view);
        }
    }

    /**
     * Attached only to allergyRow, the view found under R.id.health_unlike_food_relat.
     */
    static final class UnlikeFoodRowClickListener implements android.view.View.OnClickListener {
        private HealthDocumentFragment fragment;

        UnlikeFoodRowClickListener(HealthDocumentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.onRowClicked(view);
        }
    }

    /**
     * Attached only to unlikeRow, the view found under R.id.health_food_style_relat.
     */
    static final class FoodStyleRowClickListener implements android.view.View.OnClickListener {
        private HealthDocumentFragment fragment;

        FoodStyleRowClickListener(HealthDocumentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.onRowClicked(view);
        }
    }

    /**
     * Attached only to foodStyleRow, the view found under R.id.health_foodsty_like_relat.
     */
    static final class FavoriteDishRowClickListener implements android.view.View.OnClickListener {
        private HealthDocumentFragment fragment;

        FavoriteDishRowClickListener(HealthDocumentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.onRowClicked(view);
        }
    }

    /**
     * Attached only to foodLikeRow, the view found under R.id.health_depressed_state_relat.
     */
    static final class DepressedRowClickListener implements android.view.View.OnClickListener {
        private HealthDocumentFragment fragment;

        DepressedRowClickListener(HealthDocumentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.onRowClicked(view);
        }
    }

    /**
     * Attached only to profileRow, the view found under R.id.health_pressed_relat. That row is the
     * one whose cast runs before its null check.
     */
    static final class StressRowClickListener implements android.view.View.OnClickListener {
        private HealthDocumentFragment fragment;

        StressRowClickListener(HealthDocumentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.onRowClicked(view);
        }
    }

    /**
     * Attached only to ageRow, the view found under R.id.health_supported_relat.
     */
    static final class SupportRowClickListener implements android.view.View.OnClickListener {
        private HealthDocumentFragment fragment;

        SupportRowClickListener(HealthDocumentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.onRowClicked(view);
        }
    }

    /**
     * Attached only to nameRow, the view found under R.id.health_smoke_relat.
     */
    static final class SmokeRowClickListener implements android.view.View.OnClickListener {
        private HealthDocumentFragment fragment;

        SmokeRowClickListener(HealthDocumentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.onRowClicked(view);
        }
    }

    /**
     * Attached only to genderRow, the view found under R.id.health_dieasecheck_relat. This is the
     * last listener that inject attaches.
     */
    static final class PeriodCheckRowClickListener implements android.view.View.OnClickListener {
        private HealthDocumentFragment fragment;

        PeriodCheckRowClickListener(HealthDocumentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            // The call is the same as in the other 14 listeners. Code that reacts to this row must
            // therefore tell it apart by the View it receives, not by which listener made the
            // call.
            this.fragment.onRowClicked(view);
        }
    }
}
